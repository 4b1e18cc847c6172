/*
 * Finishes an interstitial load for its owner. On failure, it clears loading and any held ad
 * before reporting the error. On success, it stores the ad before calling onLoaded, so isLoaded is
 * already true inside that callback. It then registers a paid listener of kind 0, which
 * PaidEventListener reports as INTERSTITIAL.
 */
package app.ads2

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import debug.DebugFlags

class InterstitialLoadCallback(private val owner: BaseInterstitialAd, private val context: Context) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        owner.loading = false
        owner.destroy()
        owner.listener?.onLoadFailed(error.message)
        val msg = owner.getAdTag() + " onAdFailedToLoad errorCode " + error.code + " " + error.message
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {

        super.onAdLoaded(ad)
        owner.loading = false
        owner.interstitialAd = ad
        owner.listener?.onLoaded(context)
        val msg = owner.getAdTag() + " onAdLoaded"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
        ad.setOnPaidEventListener(PaidEventListener(owner, context, ad, 0))
    }
}
