/*
 * These tests drive ad placements, the app-open lifecycle observer, the click cap, paid-event
 * revenue and the event log window. They share static state (AdManager.topActivity,
 * DelegatingAdPlacement, RewardedAdPlacement.listener, AppFlags) and the recorded list
 * FirebaseAnalytics.EVENTS. setUp empties that list before each test so the single() and any()
 * checks see only that test's events. Robolectric's paused main looper runs posted ad callbacks
 * only when idle() is called.
 */
package ads

import analytics.AppUtils as EventTag
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import app.ads3.AdManager
import app.ads3.AdRegistry
import app.ads3.BannerAdPlacement
import app.ads3.DelegatingAdPlacement
import app.ads3.RewardedAdPlacement
import app.ads3.TextProvider
import analytics.ConfigStore
import app.prefs.AppFlags
import app.analytics.AnalyticsBridge
import app.analytics.FlutterAdApi
import app.prefs.PreferenceHelper
import callback.AdEventCallback
import com.evlalor.emojigif.activity.BackActivity
import com.evlalor.emojigif.activity.DummyActivity
import com.evlalor.emojigif.activity.MultilingualActivity
import com.evlalor.emojigif.ad.AdLifecycleObserver
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import fe.BackAdConfig
import io.flutter.embedding.engine.FlutterEngine
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import revenue.AdPaidListener
import java.nio.ByteBuffer
import java.time.Duration

/** Every ad load gets no fill from the ad stand-in, so each path runs to its no-ad branch. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A getter, so each access returns the Application that Robolectric made for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FirebaseAnalytics.EVENTS.clear()
    }

    /**
     * This runs every main-looper task that is due now, which is when the ad no-fill answers are
     * delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * "AD" events carry their text under "Content"; the !! fails the test if one has none.
     */
    private fun adEvents() = FirebaseAnalytics.EVENTS.filter { it.name == "AD" }.map { it.params.getString("Content")!! }

    @Test
    fun flutterSplashRequestLoadsGetsNoFillAndReportsBack() {
        val engine = FlutterEngine(app)
        AnalyticsBridge.engine = engine
        AdManager.topActivity = Robolectric.buildActivity(DummyActivity::class.java).get()

        AdRegistry.flutterListener.loadAd(app, TextProvider.getAdTag())
        idle()

        assertFalse(TextProvider.isLoaded())
        assertTrue(adEvents().any { it.startsWith("Flutter onAdStartLoad") })
        assertTrue(adEvents().any { it.startsWith("Flutter onAdLoadFailed") })
        // single() also checks that exactly one message went to Dart: the tag and false, meaning
        // not loaded.
        val sent = engine.dartExecutor.sentMessages.single()
        assertEquals(listOf(TextProvider.getAdTag(), false), FlutterAdApi.codec.decodeMessage(ByteBuffer.wrap(sent.message)))

        // online and out of test mode, the splash asks for the unit configured for this app
        // (the config store keeps the first Application it saw; each test has its own)
        ConfigStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PreferenceHelper.getPrefs(app).edit().putString("common_config", "{\"\": \"exit-unit\"}").apply()
        // The flag is restored in finally so that setting it here does not leak into later tests
        // in the same JVM.
        val enabled = AppFlags.splashAdShown
        AppFlags.splashAdShown = true
        try {
            assertEquals("exit-unit", TextProvider.getAdUnitId(app))
        } finally {
            AppFlags.splashAdShown = enabled
        }
    }

    @Test
    fun appOpenOnReturnKeeps120sSpacingAndNeedsNetworkAndAClick() {
        val top = Robolectric.buildActivity(MultilingualActivity::class.java).get()
        AdManager.topActivity = top
        val observer = AdLifecycleObserver(app, Ref.BooleanRef())
        val prefs = PreferenceHelper.getPrefs(app)
        // This simulates leaving the app and coming back through the observer. It returns true
        // when the observer started BackActivity from the top activity; nextStartedActivity
        // consumes the record, so each call sees only its own start.
        fun returnToApp(): Boolean {
            observer.onStop(top)
            observer.onStart(top)
            return shadowOf(top).nextStartedActivity?.component?.className == BackActivity::class.java.name
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(200))
        // One recorded ad click, one of the conditions for an ad on return.
        prefs.edit().putInt("have_click_ad_times", 1).apply()

        // the app-open manager reports a shown ad; its placement stamps the show time
        DelegatingAdPlacement.listener!!.onShowAdResult(true)
        assertEquals(SystemClock.elapsedRealtime(), prefs.getLong("OpenAdShowTime", 0))
        // Shown at time T and returning at T is inside the 120 s spacing, so there is no ad; at
        // T+121 s the spacing has passed, so there is.
        assertFalse(returnToApp())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(121))
        assertTrue(returnToApp())

        prefs.edit().putInt("have_click_ad_times", 0).apply()
        assertFalse(returnToApp())
        prefs.edit().putInt("have_click_ad_times", 1).apply()
        // No active network: even with a click and the spacing met, no ad is started.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertFalse(returnToApp())
    }

    @Test
    fun backActivityFinishesOnNoFill() {
        // A non-zero wait sends BackActivity down the load-and-wait path; the clock is never
        // advanced here, so the finish does not come from the 5000 ms timeout.
        BackAdConfig.backAdWait = 5000
        val back = Robolectric.buildActivity(BackActivity::class.java).setup().get()
        // finished by the load's no-fill answer: its delegate is still set (the 5 s timeout and the
        // wait-off path leave none) and no ad is held
        assertTrue(back.isFinishing)
        assertNotNull(DelegatingAdPlacement.delegate)
        assertFalse(DelegatingAdPlacement.isAdAvailable())
    }

    @Test
    fun clickCapStopsLoadsUntilTheNextDay() {
        val prefs = PreferenceHelper.getPrefs(app)
        // This turns the click limit on with 2 clicks a day; the two increments below reach it.
        prefs.edit().putString("extends_data", """{"is_support_click_limit":true,"ad_click_times":2}""").apply()
        val failures = mutableListOf<String?>()
        RewardedAdPlacement.listener = object : AdEventCallback() {
            override fun onAdLoadFailed(error: String?) {
                failures.add(error)
            }
        }
        val activity = Robolectric.buildActivity(DummyActivity::class.java).get()
        assertFalse(RewardedAdPlacement.isClickLimitReached(app))
        RewardedAdPlacement.incrementClickCount(app)
        RewardedAdPlacement.incrementClickCount(app)

        // With the cap reached, the load fails at once, without idling, and the failure reaches
        // the listener.
        RewardedAdPlacement.load(activity)
        assertEquals(listOf("load failed,click limit!"), failures)

        // Moving the day's first click 86 400 000 ms (24 h) back puts the counted clicks on an
        // earlier day. The next load resets have_click_ad_times to 0 and makes the ad request,
        // whose no-fill answer arrives only after idle().
        prefs.edit().putLong("last_start_click_ad_time", System.currentTimeMillis() - 86_400_000L).apply()
        RewardedAdPlacement.load(activity)
        idle()
        assertEquals(listOf("load failed,click limit!", "No fill."), failures)
        assertEquals(0, prefs.getInt("have_click_ad_times", -1))
    }

    @Test
    fun paidEventsLogRevenueInUnitsAndAddUpInTheTroasCache() {
        // AdValue is in micros with precision 1, ESTIMATED: 1 500 000 micros is 1.5 USD.
        AdPaidListener(BannerAdPlacement, app, AdView(app), 1).onPaidEvent(AdValue(1, "USD", 1_500_000))
        val event = FirebaseAnalytics.EVENTS.single { it.name == "Ad_Impression_Revenue" }
        assertEquals(1.5, event.params.getDouble("value"), 0.0)
        assertEquals("ESTIMATED", event.params.getString("precisionType"))
        assertEquals("BANNER" to "USD", event.params.getString("format") to event.params.getString("currency"))
        // The cache adds up revenue: 1.5 after this banner event, then 1.5 + 2.0 = 3.5 after the
        // app-open event below.
        assertEquals(1.5f, app.getSharedPreferences("sp_tai_chi", 0).getFloat("taichiTroasCache", 0f), 0f)

        // an app-open ad as the ad SDK would hand it to the load's callback (the stand-in never fills)
        var paid: OnPaidEventListener? = null
        // Only what the load callback touches is overridden; setOnPaidEventListener keeps the
        // listener so the test can fire a paid event by hand.
        val ad = object : AppOpenAd() {
            override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
            override fun setOnPaidEventListener(listener: OnPaidEventListener?) { paid = listener }
            override fun getResponseInfo() = ResponseInfo("adapter")
            override fun show(activity: Activity) {}
        }
        // The load callback is a nested class reached by reflection; its single constructor takes
        // two placements and the context, in that order.
        val callback = Class.forName("app.ads2.AppOpenAdManager\$PreloadAdCallback").declaredConstructors.single()
            .apply { isAccessible = true }.newInstance(DelegatingAdPlacement, DelegatingAdPlacement, app) as AppOpenAd.AppOpenAdLoadCallback
        callback.onAdLoaded(ad)
        // The ad is dropped before the paid event fires, and the listener set at load still
        // reports it with format "OPEN".
        DelegatingAdPlacement.resetAd(app)
        paid!!.onPaidEvent(AdValue(3, "USD", 2_000_000))
        assertEquals("OPEN", FirebaseAnalytics.EVENTS.last { it.name == "Ad_Impression_Revenue" }.params.getString("format"))
        assertEquals(3.5f, app.getSharedPreferences("sp_tai_chi", 0).getFloat("taichiTroasCache", 0f), 0f)
    }

    @Test
    fun logEventRecordsWithin35DaysOfInstallOnly() {
        // Days since the epoch in UTC: milliseconds divided by 86 400 000.
        val today = (System.currentTimeMillis() / 86_400_000L).toInt()
        val prefs = PreferenceHelper.getPrefs(app)
        // MyApp's start stored today's tag (startup.AppStartTest); a tag from an earlier install day decides the window
        for ((installDay, recorded) in listOf(today - 35 to true, today - 36 to false)) {
            FirebaseAnalytics.EVENTS.clear()
            prefs.edit().putString("core_event_tag", "${installDay}_1").apply()
            // This clears the cached tag and day so each round reads the tag just stored in prefs.
            EventTag.eventTag = ""
            EventTag.installDay = -1
            EventTag.logEvent(app, "share")
            assertEquals(recorded, FirebaseAnalytics.EVENTS.any { it.params.getString("share") == "${installDay}_1" })
        }
    }
}
