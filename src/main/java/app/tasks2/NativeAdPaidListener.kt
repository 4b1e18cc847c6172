/*
 * Reports revenue for a native ad. On each paid event it looks up the manager's ad unit id. It
 * then hands the value, the mediation adapter class name (null when there is no response info) and
 * the fixed label NATIVE_CARD to reportPaidRevenue.
 */
package app.tasks2

import android.content.Context

import app.ads2.BaseNativeAdManager

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdPaidListener(
    @JvmField val owner: BaseNativeAdManager,
    @JvmField val context: Context,
    @JvmField val nativeAd: NativeAd
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val adUnitId = owner.getAdUnitId(context)
        val responseInfo: ResponseInfo? = nativeAd.responseInfo
        owner.reportPaidRevenue(context, adValue, adUnitId, responseInfo?.mediationAdapterClassName, "NATIVE_CARD")
    }
}
