/*
 * Receives the ad callbacks for one banner request and mirrors them onto its BannerAd. It keeps
 * the loading flag and adView in step, forwards each event to the ad's listener, counts clicks
 * against the daily cap, and tears the banner down once that cap is hit.
 */
package app.ads2

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import debug.DebugFlags
import revenue.AdPaidListener

class BannerListener(private val bannerAd: BannerAd, private val adView: AdView, private val context: Context) : AdListener() {

    private val adLayout: ViewGroup? = null

    override fun onAdClicked() {
        super.onAdClicked()
        bannerAd.incrementClickCount(context)
        val msg = bannerAd.getAdTag() + ":onAdClicked"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }

        bannerAd.listener?.onClicked()
        // Checked after counting, so the click that reaches the cap already removes and destroys
        // the banner. Later load calls then fail at the cap check.
        if (bannerAd.isClickLimitReached(context)) {
            try {
                bannerAd.adView?.let {
                    val viewGroup: ViewGroup? = it.parent as ViewGroup?
                    if (viewGroup != null) {
                        viewGroup.removeView(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bannerAd.destroy(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        bannerAd.listener?.onClosed()
        val msg = bannerAd.getAdTag() + ":onAdClosed"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Clearing loading lets the next load call try again.
        bannerAd.loading = false
        bannerAd.listener?.onLoadFailed(error.message)
        val msg = bannerAd.getAdTag() + ":onAdFailedToLoad errorCode " + error.code + " " + error.message
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        bannerAd.listener?.onImpression()
        val msg = bannerAd.getAdTag() + "::onAdImpression"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
    }

    override fun onAdLoaded() {
        // The view is stored and loading cleared before onLoaded fires. A listener that calls
        // isLoaded or showInto from that callback therefore sees the banner as ready.
        bannerAd.adView = adView
        bannerAd.loading = false
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        super.onAdLoaded()
        adLayout?.let {
            bannerAd.showInto(context, it)
        }
        bannerAd.listener?.onLoaded(context)
        val msg = bannerAd.getAdTag() + ":onAdLoaded"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
        // The paid listener is attached only here, so revenue events come only from banners that
        // finished loading.
        adView.setOnPaidEventListener(AdPaidListener(bannerAd, context, adView, 1))
    }

    override fun onAdOpened() {
        super.onAdOpened()
        val msg = bannerAd.getAdTag() + ":onAdOpened"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
    }


}
