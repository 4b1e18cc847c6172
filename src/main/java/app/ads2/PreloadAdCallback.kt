/*
 * Receives the result of an app-open ad load for a DelegatingAdPlacement and records it on the
 * owner, typed as AppOpenAdManager. Success stores the ad with its load time, notifies the
 * listener and registers a paid-event listener. Failure clears the loading flag, resets the owner
 * and forwards the SDK's error message.
 */
package app.ads2

import android.content.Context
import android.util.Log
import app.ads3.DelegatingAdPlacement
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import debug.DebugFlags

class PreloadAdCallback(owner: DelegatingAdPlacement, val context: Context) :
    AppOpenAd.AppOpenAdLoadCallback() {

    val owner: AppOpenAdManager = owner

    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad
        owner.loading = false
        // Load time in epoch milliseconds, taken when this callback runs.
        owner.loadTimeMillis = System.currentTimeMillis()
        owner.listener?.onAdLoaded(context)
        if (DebugFlags.isDebug) {
            Log.e("ad_log", "${owner.getAdTag()} onAdLoaded .")
        }
        ad.setOnPaidEventListener(PaidEventListener(owner, context, ad, 1))
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.loading = false
        // Reset before the listener is told of the failure.
        owner.resetAd(context)
        val errMsg = loadAdError.message
        owner.listener?.onAdFailedToLoad(errMsg)
        if (DebugFlags.isDebug) {
            Log.e(
                "ad_log",
                "${owner.getAdTag()} onAdFailedToLoad: code: ${loadAdError.code}$errMsg"
            )
        }
    }

}
