/*
 * Relays AdMob ad events for an AppOpenAdPlacement to its owner's listener and logs them in debug
 * builds. Clicks are counted, and once the owner's click limit is reached the ad view is detached
 * and the ad destroyed, but only when a context was supplied. A load failure clears the owner's
 * loading flag, while a successful load only logs.
 */
package app.ads2

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ads3.AppOpenAdPlacement
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import debug.DebugFlags

class CardAdListener(owner: AppOpenAdPlacement, val context: Context?) : AdListener() {

    /**
     * Typed as BaseNativeAdManager, which AppOpenAdPlacement must extend for this assignment to
     * compile.
     */
    val owner: BaseNativeAdManager = owner

    override fun onAdOpened() {
        super.onAdOpened()
        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()}::onAdOpened")
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        owner.listener?.onAdClicked()
        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()}::onAdClicked")
        }
        // With a null context, the click still reaches the listener but is neither counted nor
        // checked against the limit.
        if (context != null) {
            owner.incrementClickCount(context)
            if (owner.isClickLimitReached(context)) {
                try {
                    // Detached before destroyAd, which nulls the owner's reference to this view.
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
        // Clears the flag so a later loadAd call is not blocked; the error code and message are
        // forwarded as one string.
        owner.loading = false
        owner.listener?.onAdFailedToLoad("${owner.getAdTag()}::onAdFailedToLoad errorCode:${loadAdError.code} -> ${loadAdError.message}")
        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()}::onAdFailedToLoad errorCode:${loadAdError.code} -> ${loadAdError.message}")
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
     * Only logs; the owner's loading flag is left as it is.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()}::onAdLoaded")
        }
    }
}
