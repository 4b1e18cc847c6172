package app.tasks2

import android.content.Context

import app.ads2.BaseAd
import app.ads2.BaseNativeAdManager

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdPaidListener(
    @JvmField val owner: Any,
    @JvmField val context: Any,
    @JvmField val target: Any
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val manager: BaseAd = owner as BaseNativeAdManager
        val nativeAd = target as NativeAd
        val context = context as Context
        val adUnitId = manager.getAdUnitId(context)
        val responseInfo: ResponseInfo? = nativeAd.responseInfo
        manager.reportPaidRevenue(context, adValue, adUnitId, responseInfo?.mediationAdapterClassName, "NATIVE_CARD")
    }
}
