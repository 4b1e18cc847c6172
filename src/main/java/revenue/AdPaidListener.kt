package revenue

import android.content.Context
import app.ads2.BannerAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Paid-event listener of a banner: reports the revenue of the banner's AdView through its owner.
 */
class AdPaidListener(
    private val owner: BannerAd,
    private val context: Context,
    private val adView: AdView,
    private val kind: Int
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        owner.reportPaidRevenue(context, adValue, owner.getAdUnitId(context), adView.responseInfo?.mediationAdapterClassName, "BANNER")
    }
}
