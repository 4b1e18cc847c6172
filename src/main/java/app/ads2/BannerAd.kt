/*
 * Loads, holds and places one banner view. load builds an AdView, sizes it with buildAdSize and
 * attaches a BannerListener. The listener, not load, stores the view in adView once the ad
 * arrives, so isLoaded turns true only after a successful load. The inherited loading flag blocks
 * a second request while one is in flight. showInto then moves the stored view into a layout, and
 * destroy releases it so a later load can start over.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import debug.DebugFlags

abstract class BannerAd() : BaseAd() {

    /**
     * Set by BannerListener.onAdLoaded and cleared by destroy; a non-null value means a ready
     * banner.
     */
    var adView: AdView? = null

    /**
     * The value 1 selects the fixed 300x250 size in buildAdSize; any other value gives an adaptive
     * anchored banner.
     */
    var adSizeType: Int = 0

    fun destroy(context: Context) {
        try {
            loading = false
            adView?.destroy()
            adView = null

            val msg = getAdTag() + ":destroy"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
        } catch (e: Exception) {
            loading = false
            e.printStackTrace()
        }
    }

    fun buildAdSize(activity: Activity): AdSize {
        val adSize: AdSize
        if (adSizeType == 1) {
            adSize = AdSize(300, 250)
        } else {
            val applicationContext: Context = activity.getApplicationContext()
            val display = activity.getWindowManager().getDefaultDisplay()
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels: Float = outMetrics.widthPixels.toFloat()
            val density: Float = outMetrics.density
            // Screen width in dp: for example, 1080 px at density 2.625 gives 411, the width
            // passed for the adaptive size.
            val adWidth = (widthPixels / density).toInt()
            adSize = AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(applicationContext, adWidth)

            val msg = adSize.getWidthInPixels(applicationContext).toString() + " # " + adSize.getHeightInPixels(applicationContext)

            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            val msg2 = adSize.width.toString() + " # " + adSize.height.toString()
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg2)
            }
        }
        return adSize
    }

    fun isLoaded(): Boolean {
        return adView != null
    }

    fun showInto(context: Context, adLayout: ViewGroup) {
        try {
            adView?.let {
                // A view that already has a parent cannot be added elsewhere, so the old parent is
                // emptied first. This removes every view in that old container, not just the
                // banner.
                val viewGroup: ViewGroup? = it.parent as ViewGroup?
                if (viewGroup != null) {
                    viewGroup.removeAllViews()
                }
                adLayout.removeAllViews()
                adLayout.addView(it)
                listener?.onShowResult(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            destroy(context)
            listener?.onShowResult(false)
        }
    }

    fun load(activity: Activity) {

        val appContext = activity.applicationContext

        // Returns early with no callback when a load is already running or a banner is already
        // held.
        if (appContext == null || loading || isLoaded()) {
            return
        }

        if (isClickLimitReached(appContext)) {
            reportLoadFailed(appContext)
            return
        }

        val view = AdView(appContext)
        val bannerListener = BannerListener(this, view, appContext)
        try {
            view.adUnitId = getAdUnitId(appContext)
            view.setAdSize(buildAdSize(activity))
            val builder = AdRequest.Builder()
            view.adListener = bannerListener
            listener?.onLoadStarted(appContext)
            val msg = getAdTag() + " load"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            view.loadAd(builder.build())
            // Set only after loadAd returns, so a failure in any step above leaves loading false.
            loading = true
        } catch (e: Throwable) {
            e.printStackTrace()
            destroy(appContext)
            loading = false
        }
    }
}
