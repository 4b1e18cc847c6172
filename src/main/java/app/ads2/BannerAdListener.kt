/*
 * Relays AdMob native-ad events for a SplashAdPlacement to its owner's listener, logs them in
 * debug builds and keeps the owner's state in step. Load results clear the owner's loading flag,
 * so a later loadAd call is not blocked. Each click is counted, and once the owner's click limit
 * is reached the ad view is detached and the ad destroyed.
 */
package app.ads2

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ads3.SplashAdPlacement
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import debug.DebugFlags

class BannerAdListener(owner: SplashAdPlacement, val context: Context) :
    AdListener() {

    /**
     * Typed as BaseNativeAdManager, which SplashAdPlacement must extend for this assignment to
     * compile; every callback reads and writes state through it.
     */
    val owner: BaseNativeAdManager = owner

    override fun onAdClicked() {
        super.onAdClicked()
        owner.listener?.onAdClicked()
        owner.incrementClickCount(context)
        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()}::onAdClicked")
        }
        // Checked after the increment, so the current click is already part of the count.
        if (owner.isClickLimitReached(context)) {
            try {
                // The view is detached before destroyAd, because destroyAd nulls nativeAdView and
                // the view could no longer be reached here.
                owner.nativeAdView?.let {
                    val parent = it.parent as ViewGroup?
                    parent?.removeView(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            owner.destroyAd(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        owner.listener?.onAdClosed()
        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()}:onAdClosed")
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // loadAd returns early while loading is true, so clearing it here lets a later call retry.
        owner.loading = false
        owner.listener?.onAdFailedToLoad("${owner.getAdTag()}::onAdFailedToLoad errorCode:${loadAdError.code} -> ${loadAdError.message}")
        owner.getAdUnitId(context)
        if (DebugFlags.isDebug) {
            Log.e(
                "ad_log",
                "${owner.getAdTag()} :onAdFailedToLoad errorCode ${loadAdError.code} ${loadAdError.message}"
            )
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        owner.listener?.onAdImpression()
        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()}::onAdImpression")
        }
    }

    /**
     * Only clears the flag; nativeAd and nativeAdView are not touched here.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        owner.loading = false
        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()}::onAdLoaded")
        }
    }

    override fun onAdOpened() {
        super.onAdOpened()

        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()}::onAdOpened")
        }
    }

}
