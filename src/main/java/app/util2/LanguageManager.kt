/*
 * Maps a language choice, given as an index into a fixed list of codes, to a Locale, and stores
 * the choice under the "language" preference as the code string. The init block fills the list
 * when the object is first used. getSavedLanguageIndex turns the stored code back into an index,
 * or -1 when none matches. resolveLocale does the mapping, using the system language for a
 * negative index, and every call rewrites the preference. createLocalizedContext builds a context
 * with that locale, applyLocale pushes it into the application resources and the process defaults,
 * and getLanguageTag reports a short tag for it.
 */
package app.util2

import android.content.Context
import android.os.LocaleList
import android.util.Log
import app.prefs.LanguageItem
import app.prefs.PreferenceHelper
import core.Logger
import app.diagnostics.StringUtils
import com.evlalor.emojigif.MyApp
import java.util.Locale

object LanguageManager {

    val logTag = StringUtils.decodeText("", "")

    var languages: List<LanguageItem> = ArrayList()

    /**
     * A code's position in this list is the language index that every method here takes; the
     * preference holds the code itself, so a stored choice is found again by its text rather than
     * by its position.
     */
    val languageCodes = ArrayList<String>()

    var languageIndex = 0

    fun getSavedLanguageIndex(): Int {
        // indexOf returns -1 when nothing is saved or the saved code is not in the list, which
        // sends resolveLocale to its system-language branch; with duplicate codes the first
        // position wins.
        return languageCodes.indexOf(PreferenceHelper.getPrefs(MyApp.getAppContext()).getString("language", ""))
    }

    /**
     * Both branches write a tag under "language" before returning, so even a call made only to
     * look up a locale changes the saved choice.
     */
    fun resolveLocale(context: Context, languageIndex: Int): Locale {
        if (languageIndex < 0) {
            // No language chosen: derive the locale from the system language
            var locale: Locale = Locale.getDefault()
            var languageTag = StringUtils.decodeText("", "")
            // Branches are tried top to bottom and the first language match wins. English sets no
            // tag and keeps the initial one, and a language that matches no branch keeps the
            // default locale together with that initial tag.
            when (Locale.getDefault().language) {
                Locale.ENGLISH.language -> {
                    locale = Locale.ENGLISH
                }
                Locale.GERMANY.language -> {
                    languageTag = StringUtils.decodeText("", "")
                    locale = Locale.GERMANY
                }
                Locale(StringUtils.decodeText("", "")).language -> {
                    locale = Locale(StringUtils.decodeText("", ""))
                    languageTag = StringUtils.decodeText("", "")
                }
                Locale.FRENCH.language -> {
                    languageTag = StringUtils.decodeText("", "")
                    locale = Locale.FRENCH
                }
                Locale(StringUtils.decodeText("", "")).language -> {
                    locale = Locale(StringUtils.decodeText("", ""))
                    languageTag = StringUtils.decodeText("", "")
                }
                Locale.JAPANESE.language -> {
                    languageTag = StringUtils.decodeText("", "")
                    locale = Locale.JAPANESE
                }
                Locale.KOREAN.language -> {
                    languageTag = StringUtils.decodeText("", "")
                    locale = Locale.KOREAN
                }
                Locale(StringUtils.decodeText("", ""), StringUtils.decodeText("", "")).language -> {
                    locale = Locale(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))
                    languageTag = StringUtils.decodeText("", "")
                }
                StringUtils.decodeText("", "") -> {
                    // The country alone picks the script: the simplified country gets
                    // SIMPLIFIED_CHINESE, and any other country, or none, gets
                    // TRADITIONAL_CHINESE.
                    if (Locale.getDefault().country == Locale.SIMPLIFIED_CHINESE.country) {
                        //simplified
                        languageTag = StringUtils.decodeText("", "")
                        locale = Locale.SIMPLIFIED_CHINESE
                    } else {
                        //traditional
                        languageTag = StringUtils.decodeText("", "")
                        locale = Locale.TRADITIONAL_CHINESE
                    }
                }
                Locale(StringUtils.decodeText("", "")).language -> {
                    locale = Locale(StringUtils.decodeText("", ""))
                    languageTag = StringUtils.decodeText("", "")
                }
            }
            PreferenceHelper.getPrefs(context).edit().putString("language", languageTag).apply()
            return locale
        } else {
            // Unknown codes fall back to the locale of the current configuration
            val defaultLocale = context.resources.configuration.locale
            // An index at or past the list size throws IndexOutOfBoundsException here, before the
            // preference is written.
            val languageConfig = languageCodes[languageIndex]
            val newLocale = when (languageConfig) {
                StringUtils.decodeText("", "") -> Locale.ENGLISH
                StringUtils.decodeText("", "") -> Locale.GERMANY
                StringUtils.decodeText("", "") -> Locale(StringUtils.decodeText("", ""))
                StringUtils.decodeText("", "") -> Locale.FRENCH
                StringUtils.decodeText("", "") -> Locale(StringUtils.decodeText("", ""))
                StringUtils.decodeText("", "") -> Locale.KOREAN
                StringUtils.decodeText("", "") -> Locale.JAPANESE
                StringUtils.decodeText("", "") -> Locale.SIMPLIFIED_CHINESE
                StringUtils.decodeText("", "") -> Locale.TRADITIONAL_CHINESE
                StringUtils.decodeText("", "") -> Locale(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))
                StringUtils.decodeText("", "") -> Locale(StringUtils.decodeText("", ""))
                StringUtils.decodeText("", "") -> Locale(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))
                else -> defaultLocale
            }

            val languageTag =  if (languageIndex < languageCodes.size && languageIndex >= 0) {
                languageCodes[languageIndex]
            } else {
                ""
            }
            // Saves the code itself, so getSavedLanguageIndex maps it back to the same index; for
            // example, index 3 stores languageCodes[3] and the next call returns 3 when that code
            // appears only once.
            PreferenceHelper.getPrefs(context).edit().putString("language", languageTag).apply()
            return newLocale
        }
    }

    /**
     * Returns a context whose resources use the resolved locale; on any exception it logs the
     * stack trace and returns the context it was given.
     */
    fun createLocalizedContext(context: Context, languageIndex: Int): Context {
        var newContext: Context = context
        try {
            val config = context.resources.configuration
            val locale = resolveLocale(context, languageIndex)
            config.setLocale(locale)
            // createConfigurationContext gives a separate context; updateConfiguration is then
            // also applied to that context's resources, with null metrics leaving the display
            // metrics as they are.
            newContext = context.createConfigurationContext(config)
            newContext.resources.updateConfiguration(config, null)
        } catch (ex: Exception) {
            Logger.log(Log.ERROR, logTag, StringUtils.decodeText("", "") + "\n" + Log.getStackTraceString(ex))
        }
        return newContext
    }

    /**
     * Changes the application-wide resources and the process defaults in place instead of
     * returning a new context; DEPRECATION is suppressed for config.locale and
     * updateConfiguration.
     */
    @Suppress("DEPRECATION")
    fun applyLocale(targetContext: Context, languageIndex: Int) {
        val context = targetContext.applicationContext
        val resources = context.resources
        val metrics = resources.displayMetrics
        val config = resources.configuration
        val locale = resolveLocale(targetContext, languageIndex)
        config.locale = locale
        // LocaleList.setDefault and Locale.setDefault act on the whole process, so later
        // Locale.getDefault() calls, including the system branch of resolveLocale, see this locale
        // rather than the device one.
        LocaleList.setDefault(LocaleList(locale))
        config.setLocales(LocaleList(locale))
        context.createConfigurationContext(config)
        Locale.setDefault(locale)
        // The current display metrics are passed back in, so only the locale part of the
        // configuration changes.
        resources.updateConfiguration(config, metrics)
    }

    /**
     * A null context throws NullPointerException at the !!. The saved index goes through
     * resolveLocale, so when nothing is saved the tag comes from the system language and that
     * choice is then saved.
     */
    @JvmStatic
    fun getLanguageTag(context: Context?): String {
        var locale = resolveLocale(context!!, getSavedLanguageIndex())
        var languageTag = locale.language
        // For this one language the full locale string, cut to five characters, is returned: a
        // locale that prints as ab_CD_xyz gives ab_CD, and a shorter string is returned whole.
        if (languageTag == StringUtils.decodeText("", "")) {
            return if (locale.toString().length >= 5) locale.toString().substring(0, 5) else locale.toString()
        }

        // Keep only the part before the first '-'
        val index = languageTag.indexOf('-')
        // Example: a language part ab-CD gives ab; a tag without '-' is returned unchanged.
        if (index != -1) {
            languageTag = languageTag.substring(0, index)
        }

        return languageTag
    }

    init {
        // Eleven codes in a fixed order; the first one added is index 0.
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
        languageCodes.add(StringUtils.decodeText("", ""))
    }
}
