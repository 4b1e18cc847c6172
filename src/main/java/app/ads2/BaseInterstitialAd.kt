/*
 * Loads one interstitial and shows it. load asks the SDK for an ad and leaves the result to
 * InterstitialLoadCallback, which stores it in interstitialAd. show attaches a full-screen
 * callback and displays the ad. A dismissal or a failed show calls destroy, which frees the slot
 * so the next load can proceed.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import debug.DebugFlags

abstract class BaseInterstitialAd() : BaseAd() {

    var interstitialAd: InterstitialAd? = null

    /**
     * Clears the content callback and the reference, and resets loading so load accepts a new
     * request.
     */
    fun destroy() {
        try {
            interstitialAd?.setFullScreenContentCallback(null)
            interstitialAd = null
            loading = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    fun load(activity: Activity) {

        val appContext = activity.applicationContext

        // Unlike BannerAd.load, there is no null check on the context. A running or finished load
        // returns here with no callback.
        if (loading || isLoaded()) {
            return
        }

        val adContext = appContext.applicationContext
        if (isClickLimitReached(adContext)) {
            reportLoadFailed(adContext)
            return
        }

        val adUnitId = getAdUnitId(adContext)
        val builder = AdRequest.Builder()
        // loading is set before the request, so a second load call in between is rejected. The
        // load callback or the catch below clears it.
        loading = true
        try {


            listener?.onLoadStarted(adContext)
            InterstitialAd.load(adContext, adUnitId, builder.build(), InterstitialLoadCallback(this, adContext))

        } catch (e: Exception){

            loading = false
            e.printStackTrace()
            listener?.onLoadFailed(e.message)
        }
        // This log runs even when the request threw.
        val msg = getAdTag() + " load"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
    }

    fun show(activity: Activity) {

        val appContext = activity.applicationContext

        // With nothing loaded, the caller gets onShowResult(false) at once.
        if (interstitialAd == null) {
            // 显示失败
            listener?.onShowResult(false)
            return
        }

        loading = false
        interstitialAd?.let {
            try {

                // 广告弹出事件
                it.setFullScreenContentCallback(object : FullScreenContentCallback() {

                    override fun onAdClicked() {
                        listener?.onClicked()
                        val msg = getAdTag() + " onAdClicked"
                        if (DebugFlags.isDebug) {
                            Log.e("ad_log", msg)
                        }
                        // Each click counts toward the shared daily cap that is checked before the
                        // next load.
                        incrementClickCount(appContext)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        destroy()
                        listener?.onClosed()
                        val msg = getAdTag() + " close -> onAdDismissedFullScreenContent"
                        if (DebugFlags.isDebug) {
                            Log.e("ad_log", msg)
                        }
                    }

                    override fun onAdImpression() {
                        listener?.onImpression()
                        val msg = getAdTag() + " onAdImpression"
                        if (DebugFlags.isDebug) {
                            Log.e("ad_log", msg)
                        }
                    }

                    // onShowResult(true) comes from this callback, not from the show call, so
                    // success is reported only once the ad is on screen.
                    override fun onAdShowedFullScreenContent() {
                        listener?.onShowResult(true)
                        val msg = getAdTag() + " show -> onAdShowedFullScreenContent"
                        if (DebugFlags.isDebug) {
                            Log.e("ad_log", msg)
                        }
                    }

                    // A failed show is reported as onClosed, not as onShowResult(false). Only
                    // exceptions thrown by show itself produce that false result.
                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        destroy()
                        listener?.onClosed()
                        val msg = getAdTag() + " close -> onAdFailedToShowFullScreenConten " + error.code + " " + error.message
                        if (DebugFlags.isDebug) {
                            Log.e("ad_log", msg)
                        }
                    }
                })


                it.show(activity)

            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onShowResult(false)
            }

        }

    }
}
