package app.ads2

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * kind selects the casts. 0 expects a BaseInterstitialAd owner with an InterstitialAd. Any other
 * value expects an AppOpenAdManager with an AppOpenAd. A mismatch throws ClassCastException.
 */
class PaidEventListener(
    private val owner: BaseAd,
    private val context: Context,
    private val ad: Any,
    private val kind: Int
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            0 -> {
                val ad = owner as BaseInterstitialAd
                val theAd: InterstitialAd = this@PaidEventListener.ad as InterstitialAd
                // The format label is fixed per kind, not read from the ad.
                ad.reportPaidRevenue(context, adValue, ad.getAdUnitId(context), theAd.getResponseInfo().mediationAdapterClassName, "INTERSTITIAL")
            }
            else -> {
                val ad = owner as AppOpenAdManager
                val theAd = this@PaidEventListener.ad as AppOpenAd
                ad.reportPaidRevenue(context, adValue, ad.getAdUnitId(context), theAd.getResponseInfo().mediationAdapterClassName, "OPEN")
            }
        }
    }}
