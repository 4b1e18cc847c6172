package app.tasks2

import android.content.Context

import app.ads2.BaseAd
import app.ads2.BaseNativeAdManager

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd

class ContinuationCallback(
    @JvmField val owner: Any,
    @JvmField val context: Any,
    @JvmField val target: Any
) : OnPaidEventListener {
    override fun onPaidEvent(responseAdapter: AdValue) {
        val adapter: BaseAd = owner as BaseNativeAdManager
        val nativeAd = target as NativeAd
        val context = context as Context
        val adUnitId = adapter.getAdUnitId(context)
        val responseInfo: ResponseInfo? = nativeAd.responseInfo
        adapter.reportPaidRevenue(context, responseAdapter, adUnitId, responseInfo?.mediationAdapterClassName, "NATIVE_CARD")
    }
}
