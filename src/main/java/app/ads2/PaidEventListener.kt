/*
 * Routes a paid event to reportPaidRevenue with the ad unit id, the mediation adapter class name
 * as the network, and a format label.
 */
package app.ads2

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

class PaidEventListener(
    private val owner: BaseAd,
    private val context: Context,
    private val ad: Any,
    private val kind: Int
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Kind 0 expects a BaseInterstitialAd owner with an InterstitialAd. Any other kind expects
        // an AppOpenAdManager with an AppOpenAd. A mismatch between kind and the objects passed in
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val interstitialOwner = owner as BaseInterstitialAd
                val interstitialAd: InterstitialAd = ad as InterstitialAd
                interstitialOwner.reportPaidRevenue(context, adValue, interstitialOwner.getAdUnitId(context), interstitialAd.getResponseInfo().mediationAdapterClassName, "INTERSTITIAL")
            }
            else -> {
                val appOpenOwner = owner as AppOpenAdManager
                val appOpenAd = ad as AppOpenAd
                appOpenOwner.reportPaidRevenue(context, adValue, appOpenOwner.getAdUnitId(context), appOpenAd.getResponseInfo().mediationAdapterClassName, "OPEN")
            }
        }
    }}
