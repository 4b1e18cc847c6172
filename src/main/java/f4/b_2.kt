/*
 * Acts as one of two callbacks, depending on which method is called, and reads its untyped fields
 * through casts. a() reports a paid-ad value through the ad manager's logPaidEvent, tagged
 * "BANNER" or "NATIVE_BANNER", with the manager's ad unit id for the context. execute() ignores
 * kind: it calls scheduler.d.J with the transport context and event, then scheduler.a.b with 1,
 * and returns null. Fields that do not match the path taken throw ClassCastException.
 */
package f4

import a4.n_2
import android.content.Context
import app.ads.AdManager
import app.ads.BannerAdManager
import app.ads.NativeBannerAdManager
import h9.l_2
import m4.h_2
import m4.j_2
import m4.p_2
import m4.s_2

// kind selects which callback body a() runs
class b_2(
    @JvmField val owner: Any,
    @JvmField val context: Any,
    @JvmField val payload: Any,
    @JvmField val kind: Int
) : i4.b_2.a_2, p_2 {

    override fun a(value: l_2) {
        // Only 1 takes the banner path; every other value, 0 included, is treated as a native
        // banner.
        when (kind) {
            1 -> {
                val manager: AdManager = owner as BannerAdManager
                val context = this.context as Context
                val adView: j_2 = payload as h_2
                val adUnitId: String = manager.getAdUnitId(context)
                val responseInfo: s_2? = adView.responseInfo
                manager.logPaidEvent(context, value, adUnitId, responseInfo?.a(), "BANNER")
            }
            else -> {
                val manager: AdManager = owner as NativeBannerAdManager
                val nativeAd = payload as b5.c_2
                val context = this.context as Context
                val adUnitId: String = manager.getAdUnitId(context)
                val responseInfo: s_2? = nativeAd.responseInfo
                manager.logPaidEvent(context, value, adUnitId, responseInfo?.a(), "NATIVE_BANNER")
            }
        }
    }

    override fun execute(): Any? {
        val scheduler = owner as c_2
        val eventStore: h4.d_2 = scheduler.d
        val event = payload as n_2
        val transportContext = context as a4.s_2
        eventStore.J(transportContext, event)
        scheduler.a.b(transportContext, 1)
        return null
    }
}
