/*
 * Bridges ad requests from the Flutter side to two native placements, TextProvider and
 * AppOpenAdPlacement, chosen by the string each returns from getAdTag. A Flutter call to
 * flutterListener.loadAd is acted on only while AdManager's top activity is a DummyActivity or
 * MultilingualActivity, and the loading runs inside AdManager.initialize. The Flutter side then
 * polls isAdLoaded with the same tag, reads config strings through getConfigValue, and checks
 * isAdEnabled. adTypeKeys lists which activities and tags the bridge serves.
 */
package app.ads3

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import app.ads2.CardAdListener
import app.utils.AppUtils
import bridge.FlutterAdRequestListener
import com.evlalor.emojigif.MyApp
import com.google.android.gms.ads.AdLoader
import com.evlalor.emojigif.activity.DummyActivity
import com.evlalor.emojigif.activity.MultilingualActivity
import analytics.ConfigStore
import debug.DebugFlags
import emojigif.lovestickers.wasticker.gifsticker.R

object AdRegistry {

    /**
     * The activity names and the ad tags handled for Flutter, each pair joined by "|".
     */
    @JvmField
    val adTypeKeys: List<String> = listOf(
        "${DummyActivity::class.simpleName}|${MultilingualActivity::class.simpleName}",
        "${TextProvider.getAdTag()}|${AppOpenAdPlacement.getAdTag()}"
    )

    /**
     * Exposed to Java as a field. A tag that matches neither placement does nothing in loadAd and
     * reports false from isAdLoaded.
     */
    @JvmField
    val flutterListener = object : FlutterAdRequestListener {
        override fun loadAd(application: Application, key: String) {
            val topActivity = AdManager.topActivity
            // The request is logged before the activity check, so dropped requests still leave a
            // log entry.
            AppUtils.logAdEvent(
                application,
                "Flutter loadAd $key, topActivity: ${topActivity?.javaClass?.simpleName}"
            )
            // The request ends silently if there is no top activity or it is not a
            // ComponentActivity.
            val activity = AdManager.topActivity as? ComponentActivity ?: return
            if (activity is DummyActivity || activity is MultilingualActivity) {
                when (key) {
                    TextProvider.getAdTag() -> {
                        AdManager.initialize(application) { TextProvider.load(activity) }
                    }
                    AppOpenAdPlacement.getAdTag() -> {
                        AdManager.initialize(application) {
                            val appContext = activity.applicationContext
                            // The request is skipped while a load is in flight or while an ad or
                            // its view is still held, so repeated Flutter calls cannot start
                            // duplicate loads.
                            if (AppOpenAdPlacement.loading || AppOpenAdPlacement.nativeAd != null || AppOpenAdPlacement.nativeAdView != null) return@initialize
                            val app = appContext.applicationContext
                            // Past the click limit, a failure is reported instead of loading, so
                            // the Flutter side still gets an answer.
                            if (AppOpenAdPlacement.isClickLimitReached(app)) {
                                AppOpenAdPlacement.reportLoadFailed(app)
                                return@initialize
                            }
                            try {
                                val adLoader = AdLoader.Builder(app, AppOpenAdPlacement.getAdUnitId(app))
                                adLoader.withAdListener(CardAdListener(AppOpenAdPlacement, app))
                                AppOpenAdPlacement.configureAdLoader(app, adLoader)
                                // Set only after the loader is configured, so a throw during setup
                                // leaves loading false.
                                AppOpenAdPlacement.loading = true
                                val msg = "${AppOpenAdPlacement.getAdTag()} load"
                                if (DebugFlags.isDebug) {
                                    Log.e("ad_log", msg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Clearing the flag keeps the guard above from blocking later
                                // requests, and the exception message goes to the placement's
                                // listener under its tag.
                                AppOpenAdPlacement.loading = false
                                AppOpenAdPlacement.listener?.onAdLoadFailed(AppOpenAdPlacement.getAdTag() + ":${e.message}")
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        override fun isAdLoaded(context: Context, key: String): Boolean {
            if (key == TextProvider.getAdTag()) return TextProvider.isLoaded()
            if (key == AppOpenAdPlacement.getAdTag()) return AppOpenAdPlacement.nativeAd != null
            return false
        }

        // Any exception from the config store is caught and answered with the fallback string
        // instead of reaching the caller.
        override fun getConfigValue(key: String): String = try { ConfigStore.getInstance(null).getString(key) } catch (e: Exception) {
            e.printStackTrace(); ""
        }

        override fun isAdEnabled(): Boolean {
            // True only when this integer resource is greater than 1; a value of 1 disables ads
            // and 2 enables them.
            return MyApp.getAppContext().resources.getInteger(R.integer.e) > 1
        }
    }
}
