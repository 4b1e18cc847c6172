/*
 * Checks the launch screen's navigation and its timing on Robolectric's paused main looper. The
 * @Before preference makes each test take the route to StickerPackListActivity rather than to the
 * language screen. One test calls create() and then checks that the verification dialog and the
 * VerifyError event are left behind after the RuntimeException. The others work on a DummyActivity
 * that was only built, and they advance virtual time with idleFor. This shows that neither the
 * Lottie splash timer nor goToNextPage starts the list before its delay runs out.
 */
package startup

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import app.ui.sticker.initLottieLayout
import com.airbnb.lottie.LottieAnimationView
import com.evlalor.emojigif.activity.DummyActivity
import com.evlalor.emojigif.activity.StickerPackListActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import app.prefs.PreferenceHelper
import android.widget.TextView
import java.time.Duration

/** The launch screen. Its onCreate stops at the base screen's binding lookup; the rest is driven behind it. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * A getter, so each use fetches the main looper's shadow; idleFor on it moves the virtual
     * clock and runs the tasks that fall due.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** A user who chose a language goes on to the list. */
    @Before
    fun languageChosen() = PreferenceHelper.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("isLanguageSelected", true).apply()

    @Test
    fun launchStopsAtBindingLookupAfterTheVerificationDialog() {
        // create() gets far enough to show the dialog and log the event before throwing, so both
        // can be checked after the exception.
        val error = assertThrows(RuntimeException::class.java) { Robolectric.buildActivity(DummyActivity::class.java).create() }
        assertEquals("", error.message)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("App verification failed", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(FirebaseAnalytics.EVENTS.any { it.name == "VerifyError" })
    }

    @Test
    fun splashTimerOpensTheListAfterItsDelay() {
        val activity = Robolectric.buildActivity(DummyActivity::class.java).get()
        (activity.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // The lifecycle was forced to RESUMED so lifecycleScope runs this coroutine; the splash is
        // given a 3000 ms delay.
        activity.lifecycleScope.launch { initLottieLayout(3000, LottieAnimationView(activity), activity) }
        // 2900 ms is short of the 3000 ms delay, so nothing starts yet; 200 ms more (3100 in
        // total) passes it and the list opens.
        looper.idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(activity).nextStartedActivity)
        looper.idleFor(Duration.ofMillis(200))
        assertTrue(activity.enableNext)
        assertEquals(StickerPackListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun goToNextPageWaitsMinDelay() {
        val activity = Robolectric.buildActivity(DummyActivity::class.java).get()
        // Set by hand, since an activity that was only built never receives window focus.
        activity.hasFocus = true
        activity.goToNextPage()
        // Stops 100 ms before minDelay and then moves 100 ms past it, so the two checks bracket
        // the moment enableNext turns true and the list starts.
        looper.idleFor(Duration.ofMillis(activity.minDelay - 100))
        assertFalse(activity.enableNext)
        assertNull(shadowOf(activity).nextStartedActivity)
        looper.idleFor(Duration.ofMillis(200))
        assertTrue(activity.enableNext)
        assertEquals(StickerPackListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
