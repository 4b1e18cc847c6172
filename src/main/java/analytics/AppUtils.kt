/*
 * Groups unrelated helpers in a companion object, alongside instance methods that return fixed
 * values. On first open, initEventTag stores a "core_event_tag" preference of the form
 * "<day>_<versionCode>" once. logEvent later reads that tag back and caches it and the parsed
 * install day in shared companion fields, so events are only sent inside a window after install. A
 * separate pair of methods keeps a running tROAS float in the "sp_tai_chi" preferences, through an
 * editor created on first use and kept in companion fields.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import app.util3.CommonUtils
import java.io.Closeable
import core.Logger

open class AppUtils {
    fun getType(): String {
        return ""
    }

    fun onBind(mediaView: View?) {
    }

    fun getAmount(): Int {
        return 1
    }

    fun onUnbind() {
    }

    companion object {
        /**
         * Closes the resource without hiding an earlier failure: with a cause in flight, a close
         * failure is attached to it as suppressed, while with no cause a close failure propagates
         * to the caller. A null closeable is ignored.
         */
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun <T : View> findViewByIdRecursive(view: View, id: Int): T? {
            if (view !is ViewGroup) return null
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val result = child.findViewById<T>(id)
                if (result != null) return result
            }
            return null
        }

        /**
         * Returns the shared empty set for empty input, otherwise a read-only view backed by the
         * caller's set, so later changes to that set still show through it.
         */
        fun checkEmpty(set: Set<Any?>): Set<Any?> {
            val readOnly = java.util.Collections.unmodifiableSet(set)
            return if (set.size <= 0) emptySet() else readOnly
        }

        /**
         * Cached copy of the stored tag; while it is empty, logEvent reloads it from preferences.
         */
        var eventTag: String? = ""

        /**
         * -1 means the install day has not been parsed yet.
         */
        var installDay: Int = -1

        fun initEventTag(context: Context) {
            try {
                val prefsHelper = PrefsHelper.get(context)
                // Returning when the key exists keeps the tag and the "first_open" event to one
                // occurrence per stored preferences.
                val hasKey = prefsHelper.contains("core_event_tag")
                if (hasKey) {
                    return
                }
                // Whole days since the Unix epoch, e.g. 1,700,000,000,000 ms / 86,400,000 gives
                // day 19675.
                val now = (System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS).toInt()
                val day = now.toString()
                var appVerCode = 0
                try {
                    val packageManager = context.packageManager
                    val packageInfo =
                        packageManager.getPackageInfo(context.packageName, 0)
                    // longVersionCode exists only from API 28 and is narrowed to Int here; if the
                    // package lookup fails, the version part stays 0.
                    appVerCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode.toInt()
                    } else {
                        packageInfo.versionCode
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                val appVer = appVerCode.toString()
                prefsHelper.edit().putString("core_event_tag", "${day}_${appVer}").apply()
                // Logged only after the tag is written, because logEvent reads the tag from
                // preferences.
                logEvent(context, "first_open")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        fun logEvent(context: Context, name: String) {
            try {
                // Loads the tag only when the cache is empty; if preferences hold none yet, the
                // event is dropped.
                if (eventTag?.isEmpty() == true) {
                    val prefsHelper = PrefsHelper.get(context)
                    val tag = prefsHelper.getString("core_event_tag", "")
                    if (tag?.isEmpty() == true) {
                        return
                    }
                    eventTag = tag
                }
                if (installDay == -1) {
                    // Parses the part before the first underscore, e.g. "19675_42" gives 19675; a
                    // non-numeric part throws, is caught below and drops the event.
                    installDay = eventTag?.split("_")?.get(0)?.toInt() ?: -1
                }
                if (installDay != -1) {
                    val nowDay = (System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS).toInt()
                    val startTs = installDay * DateUtils.DAY_IN_MILLIS
                    // The multiply and divide cancel, leaving nowDay - installDay; with install
                    // day 19675 and today 19711 this gives 36, so the event is skipped.
                    val days = ((nowDay * DateUtils.DAY_IN_MILLIS - startTs) / DateUtils.DAY_IN_MILLIS).toInt()
                    if (days > 35) {
                        return
                    }
                }
                val params = Bundle()
                // The event name is the bundle key and the tag is its value.
                params.putString(name, eventTag)
                CommonUtils.logAnalyticsEvent(context, params)
                val logger = Logger.getInstance()
                val logMsg = "eventName:${name} tag:${eventTag}"
                logger.log(logMsg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive, the bases that digits 0-9 plus letters a-z can
            // express.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
        }

        /**
         * Accepts both Java whitespace and Unicode space characters, so a no-break space, which
         * isWhitespace rejects, still counts here.
         */
        fun isWhitespace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        var prefs: SharedPreferences? = null

        /**
         * Created once from prefs and reused by every later save.
         */
        var prefsEditor: SharedPreferences.Editor? = null
        var keys: Array<String>? = null
        var instance: AppUtils? = null

        /**
         * Overwrites the cached tROAS; prefs and the editor are bound on the first call, using the
         * context given then.
         */
        fun saveTroas(context: Context, troas: Float) {
            if (prefsEditor == null) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE)
                }
                prefsEditor = prefs!!.edit()
            }
            prefsEditor!!.putFloat("taichiTroasCache", troas).apply()
        }

        /** Adds a paid event's value (the bundle's "value") to the cached tROAS. */
        fun addTroas(context: Context, params: Bundle) {
            val cached = context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE).getFloat("taichiTroasCache", 0f)
            // A bundle without "value" reads as 0.0, leaving the total unchanged.
            saveTroas(context, cached + params.getDouble("value").toFloat())
        }

        /**
         * Compares the chars after uppercasing, and failing that after lowercasing the uppercased
         * forms, so characters whose case mappings differ in one direction still match when
         * ignoreCase is true.
         */
        fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) {
                return true
            }

            if (!ignoreCase) {
                return false
            }

            val upper1 = Character.toUpperCase(c1)
            val upper2 = Character.toUpperCase(c2)
            return (upper1 == upper2) ||
                    (Character.toLowerCase(upper1) == Character.toLowerCase(upper2))
        }

    }
}
