package startup

import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AnalyticsBridge
import app.prefs.PreferenceHelper
import com.evlalor.emojigif.MyApp
import com.google.firebase.analytics.FirebaseAnalytics
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The host creates MyApp from the manifest and its work runs. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun processStartDoesItsWorkAtEachStart() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val prefs = PreferenceHelper.getPrefs(app)
        assertEquals(1, prefs.getInt("OpenTime", 0))
        assertTrue(prefs.contains("EntryTime"))
        val tag = prefs.getString("core_event_tag", null)
        assertNotNull(tag)
        // the headless engine ran the entrypoint with the ad keys and the signing-cert hash, and holds the channels' handler
        val executor = AnalyticsBridge.engine!!.dartExecutor
        assertEquals(3, executor.entrypointArgs.size)
        val handlers = executor.registrations.map { (it.value as BasicMessageChannel.IncomingMessageHandler<*>).handler.javaClass.simpleName }
        assertEquals(listOf("CrashlyticsCallbacks", "PrepareCompletedCall", "CallbackAdapter", "AnalyticsCallback",
            "SplashAdReadyCall", "NativeAdLoadedCall", "LoadAdCall", "IsAdLoadedCall", "IsAdEnabledCall", "ConfigValueCall", "NativeAdFailedCall"), handlers)
        // the app-open-ad observer listens to the process lifecycle
        assertTrue((ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount > 0)

        val firstOpens = FirebaseAnalytics.EVENTS.count { it.params?.containsKey("first_open") == true }
        assertTrue(firstOpens > 0)

        // second start: counted up, the saved language's locale applied again, the first-open tag kept as it was
        Locale.setDefault(Locale.FRENCH)
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, prefs.getInt("OpenTime", 0))
        assertEquals(Locale.ENGLISH, Locale.getDefault())
        assertEquals(tag, prefs.getString("core_event_tag", null))
        assertEquals(firstOpens, FirebaseAnalytics.EVENTS.count { it.params?.containsKey("first_open") == true })
    }
}
