/*
 * Drives the language choice without the normal onCreate path: screen() builds
 * MultilingualActivity with get() and attaches a binding and a LanguageAdapter over the activity's
 * own languages list, so LanguageListUpdater's changes show in that adapter. The tests cover how
 * DummyActivity routes on the isLanguageSelected preference, and how a click moves pendingIndex
 * and the selected flags. They also check that confirming throws IntegrityError with nothing saved
 * or started, and how LanguageManager picks a locale from a saved index or the system default.
 * State is shared through the app's preferences and Locale.getDefault, so each step sets the
 * default it relies on.
 */
package startup

import android.view.View
import app.gallery.LanguageAdapter
import app.prefs.LanguageItem
import app.prefs.PreferenceHelper
import app.ui.sticker.LanguageListUpdater
import app.ui.sticker.LanguageSelectListener
import app.util2.LanguageManager
import com.evlalor.emojigif.activity.DummyActivity
import com.evlalor.emojigif.activity.MultilingualActivity
import com.evlalor.emojigif.activity.StickerPackListActivity
import com.evlalor.emojigif.databinding.ActivityMultilingualBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import security.IntegrityError
import ui.ClickHandler
import java.util.Locale

/** The language screen behind its start stop, and the per-screen locale. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    /**
     * get() rather than create() means no lifecycle callbacks run, so everything the tests touch
     * is attached by hand. The adapter must wrap activity.languages itself, because the itemCount
     * check relies on it seeing the same list LanguageListUpdater fills.
     */
    private fun screen(): MultilingualActivity {
        val activity = Robolectric.buildActivity(MultilingualActivity::class.java).get()
        activity.binding = ActivityMultilingualBinding.inflate(activity.layoutInflater)
        activity.adapter = LanguageAdapter(activity, activity.languages)
        activity.binding.rvLanguage.adapter = activity.adapter
        return activity
    }

    /**
     * Three languages with English preselected; the selection test expects a click on index 2 to
     * clear this preset flag, giving false, false, true.
     */
    private fun items() = listOf(LanguageItem("English", 0, "en"), LanguageItem("Deutsch", 0, "de"), LanguageItem("Français", 0, "fr"))
        .also { it[0].selected = true }

    @Test
    fun launchOpensTheLanguageScreenUntilALanguageIsChosen() {
        // isLanguageSelected is not yet set here, so openStickerPackList sends the user to
        // MultilingualActivity and finishes the launch screen.
        val first = Robolectric.buildActivity(DummyActivity::class.java).get()
        first.openStickerPackList()
        assertEquals(MultilingualActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)

        // Once the preference is true, a fresh DummyActivity goes straight to
        // StickerPackListActivity.
        PreferenceHelper.getPrefs(first).edit().putBoolean("isLanguageSelected", true).apply()
        val next = Robolectric.buildActivity(DummyActivity::class.java).get()
        next.openStickerPackList()
        assertEquals(StickerPackListActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }

    @Test
    fun listIsShownAndAnotherLanguageChosen() {
        val activity = screen()
        LanguageListUpdater(activity).invoke(items())
        assertEquals(listOf("en", "de", "fr"), activity.languages.map { it.code })
        assertEquals(3, activity.adapter!!.itemCount)

        // Row 2 becomes pendingIndex only; saving waits for the confirm action, which the next
        // test drives.
        LanguageSelectListener(activity).onItemClick(2)
        assertEquals(2, activity.pendingIndex)
        assertEquals(listOf(false, false, true), activity.languages.map { it.selected })
    }

    @Test
    fun confirmStopsAtTheSignatureCheck() {
        val activity = screen()
        LanguageListUpdater(activity).invoke(items())
        val before = PreferenceHelper.getPrefs(activity).getString("language", null)
        // ClickHandler with argument 1 acts as the confirm action. After the throw the activity is
        // finishing, no screen has been started and the saved language is as before.
        assertThrows(IntegrityError::class.java) { ClickHandler(activity, 1).onClick(View(activity)) }
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(before, PreferenceHelper.getPrefs(activity).getString("language", null))
    }

    @Test
    fun localeFromSavedCodeOrSystemLanguage() {
        val context = RuntimeEnvironment.getApplication()
        // the saved choice: its code is stored and the context is in its locale (the codes are hidden: index 0 is English)
        Locale.setDefault(Locale.FRENCH)
        // The default is French beforehand, so an English locale here can only come from index 0
        // and not from the system.
        val localized = LanguageManager.createLocalizedContext(context, 0)
        assertEquals(Locale.ENGLISH, localized.resources.configuration.locales[0])
        assertEquals(LanguageManager.languageCodes[0], PreferenceHelper.getPrefs(context).getString("language", null))
        // no saved choice: the system language is followed
        Locale.setDefault(Locale.JAPANESE)
        // Index -1 means no saved choice, so resolveLocale returns the current default, Japanese,
        // and applyLocale leaves that same locale as the default.
        assertEquals(Locale.JAPANESE, LanguageManager.resolveLocale(context, -1))
        LanguageManager.applyLocale(context, -1)
        assertEquals(Locale.JAPANESE, Locale.getDefault())
        assertFalse(LanguageManager.languageCodes.isEmpty())
    }
}
