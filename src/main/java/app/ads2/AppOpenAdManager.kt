package app.ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import debug.DebugFlags
import java.util.Date

/**
 * Loads and shows app open ads.
 */
abstract class AppOpenAdManager: BaseAd() {
    var appOpenAd: AppOpenAd? = null
    var isShowingAd = false

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    var loadTimeMillis: Long = 0

    /**
     * Clears both flags and detaches the callback before dropping the reference, so the old ad's
     * full-screen events no longer reach this manager. loadTimeMillis is left as is, which is
     * harmless because availability also needs a non-null ad.
     */
    fun resetAd(context: Context) {
        try {
            isShowingAd = false
            loading = false
            appOpenAd?.fullScreenContentCallback = null
            appOpenAd = null
            val msg = getAdTag() + " :destroy"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
        }
    }


    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        // An ad counts as available only if it exists and was loaded less than 4 hours ago, that
        // is 4 * 3,600,000 = 14,400,000 ms.
        val dateDifference = Date().time - loadTimeMillis
        val numMilliSecondsPerHour: Long = 3600000
        return appOpenAd != null && dateDifference < numMilliSecondsPerHour * 4
    }

    fun loadAd(activity: Activity) {
        val context: Context = activity.applicationContext
        // Do not load ad if there is an unused ad or one is already loading.
        if (loading || isAdAvailable()) {
            return
        }
        // At the click limit the load is reported as failed without a request, and loading stays
        // false.
        if (isClickLimitReached(context)) {
            reportLoadFailed(context)
            return
        }
        val msg = getAdTag() + " start load ."
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }

        // Set before the request so repeated loadAd calls return early until onAdLoaded or
        // onAdFailedToLoad clears it.
        loading = true

        val request = AdRequest.Builder().build()

        listener?.onLoadAdStart(context)

        // The load receives the application context; the activity is only needed later by showAd.
        AppOpenAd.load(
            context,
            getAdUnitId(context),
            request,
            PreloadAdCallback(this, applicationContext = context)
        )
    }


    /** Shows the ad if one isn't already showing. */
    fun showAd(activity: Activity) {
        val context: Context = activity.applicationContext
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            val msg = getAdTag() + " The open ad is already showing."
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            listener?.onShowAdResult(false)
            return
        }

        // If the app open ad is not available yet, reset it and invoke the callback.
        if (!isAdAvailable()) {
            val msg = getAdTag() + " The app open ad is not ready yet."
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            // Dropping an expired ad lets the next loadAd fetch a fresh one.
            resetAd(context)
            listener?.onShowAdResult(false)
            return
        }
        val msg = getAdTag() + " Will show ad."
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }

        // The callback is attached only right before showing and is removed again in resetAd.
        appOpenAd?.fullScreenContentCallback = AppOpenAdCallback(context)


        try {
            val showMsg = getAdTag() + " :show"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", showMsg)
            }
            // Set before show so a second showAd during display reports false. Only resetAd clears
            // it, on dismiss, on a failed show or on an exception here.
            isShowingAd = true
            appOpenAd?.show(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            resetAd(context)
        }
    }


    inner class AppOpenAdCallback(
        private val context: Context
    ) : FullScreenContentCallback() {

        override fun onAdClicked() {
            listener?.onAdClick()
            val msg = getAdTag() + " onAdClicked."
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            // Feeds the count checked by isClickLimitReached in loadAd.
            incrementClickCount(context)
        }

        override fun onAdDismissedFullScreenContent() {
            // Reset runs before onAdClose, so a listener that calls loadAd from onAdClose is not
            // blocked by the used ad.
            resetAd(context)
            val msg = getAdTag() + " onAdDismissedFullScreenContent."
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            listener?.onAdClose()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            resetAd(context)
            // Called when fullscreen content failed to show.
            val msg = getAdTag() + " onAdFailedToShowFullScreenContent: " + adError.message
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            listener?.onAdClose()
        }

        override fun onAdImpression() {
            listener?.onAdImpression()
            val msg = getAdTag() + " onAdImpression."
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
        }

        override fun onAdShowedFullScreenContent() {
            val msg = getAdTag() + " onAdShowedFullScreenContent."
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            // This is the only place that reports a successful show; showAd reports the failures.
            listener?.onShowAdResult(true)
        }
    }

    private inner class PreloadAdCallback(
        private val manager: AppOpenAdManager,
        private val applicationContext: Context
    ) :
        AppOpenAd.AppOpenAdLoadCallback() {
        /**
         * Called when an app open ad has loaded.
         *
         * @param ad the loaded app open ad.
         */
        override fun onAdLoaded(ad: AppOpenAd) {
            manager.appOpenAd = ad
            manager.loading = false
            // The 4-hour window in isAdAvailable counts from this timestamp.
            manager.loadTimeMillis = Date().time
            manager.listener?.onLoadAdSuccess(applicationContext)
            ad.setOnPaidEventListener(PaidEventListener(manager, applicationContext, ad, 1))
            val msg = manager.getAdTag() + " onAdLoaded."
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
        }

        /**
         * Called when an app open ad has failed to load.
         *
         * @param loadAdError the error.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // Clearing loading lets the next loadAd retry.
            manager.loading = false

            manager.listener?.onLoadAdFail(applicationContext)
            val msg = manager.getAdTag() + " onAdFailedToLoad: " + loadAdError.message
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
        }
    }

}
