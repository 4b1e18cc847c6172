/*
 * Finishes a native ad load. It clears loading and stores the ad on the owner before calling
 * onLoaded, so listeners see the ad as ready, then attaches a NativeAdPaidListener for revenue
 * events.
 */
package app.ads2

import android.content.Context
import android.util.Log
import app.tasks2.NativeAdPaidListener
import com.google.android.gms.ads.nativead.NativeAd
import debug.DebugFlags

class NativeAdLoadedListener(private val context: Context, private val owner: BaseNativeAdManager) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {

        val msg = owner.getAdTag() + " onNativeAdLoaded forNativeAd"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }

        owner.loading = false
        owner.nativeAd = nativeAd
        owner.listener?.onLoaded(context)

        nativeAd.setOnPaidEventListener(NativeAdPaidListener(owner, context, nativeAd))
    }
}
