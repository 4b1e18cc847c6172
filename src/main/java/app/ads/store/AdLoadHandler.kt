/*
 * Receives a loaded native ad from the Google Mobile Ads SDK, builds a NativeAdView from the
 * manager's layout and fills its headline, body, call-to-action, icon and rating views. The
 * BaseNativeAdManager passed in holds the shared state. The handler clears its loading flag,
 * stores the ad and the built view, and tells its listener whether the load succeeded or failed.
 * Any exception while building the view sends the code down the failure path, which destroys the
 * ad. A paid-event listener is attached in either case.
 */
package app.ads.store

import callback.AdEventCallback
import app.ads2.BaseNativeAdManager
import app.tasks2.NativeAdPaidListener
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import emojigif.lovestickers.wasticker.gifsticker.R
import debug.DebugFlags

class AdLoadHandler : NativeAd.OnNativeAdLoadedListener {
    @JvmField
    val mCallback: BaseNativeAdManager
    @JvmField
    val mContext: Context?
    @JvmField
    val mShowingViewGroup: ViewGroup?

    constructor(context: Context?, callback: BaseNativeAdManager) {
        mCallback = callback
        mContext = context
        mShowingViewGroup = null
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adManager = mCallback
        // Loading is cleared before any view work, so the manager no longer reports loading even
        // if building the view fails.
        adManager.loading = false
        val loadedMsg = adManager.getAdTag() + "onNativeAdLoaded forNativeAd"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", loadedMsg)
        }
        adManager.nativeAd = nativeAd
        // This cast sits outside the try, so a handler built with a null context throws here
        // instead of reaching the failure path.
        val context = mContext as Context
        val layoutId: Int = adManager.layoutId
        var adView: NativeAdView? = null
        try {
            // Inflated without a parent, so its size comes from the addView params below: full
            // width, wrapped height.
            val inflateView = LayoutInflater.from(context).inflate(layoutId, null)
            val applicationContext = context.applicationContext
            adView = NativeAdView(applicationContext)
            adView.addView(
                inflateView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // The layout must hold these four ids as three TextViews and an ImageView. A missing
            // or differently typed view makes the casts below throw, which routes to the failure
            // path.
            adView.headlineView = inflateView.findViewById(R.id.c0)
            adView.bodyView = inflateView.findViewById(R.id.bp)
            adView.callToActionView = inflateView.findViewById(R.id.bf)
            adView.iconView = inflateView.findViewById(R.id.bt)
            val headlineView = adView.headlineView as TextView
            headlineView.text = nativeAd.headline
            val bodyView = adView.bodyView as TextView
            bodyView.text = nativeAd.body
            val ctaView = adView.callToActionView as TextView
            ctaView.text = nativeAd.callToAction
            val icon = nativeAd.icon
            // With no icon asset the ImageView is hidden rather than left blank.
            if (icon != null) {
                val iconView = adView.iconView as ImageView
                iconView.setImageDrawable(icon.drawable)
            } else {
                val iconView = adView.iconView as ImageView
                iconView.visibility = View.GONE
            }
            val ratingView = inflateView.findViewById<View>(R.id.bz)
            val rate = "rating " + nativeAd.starRating
            if (DebugFlags.isDebug) {
                Log.e("ad_log", rate)
            }
            // A rating replaces the body text. For example, a starRating of 4.5 sets a RatingBar
            // to 4.5f and hides the body. With no rating, the rating view is hidden and the body
            // is shown.
            if (ratingView != null) {
                if (nativeAd.starRating != null) {
                    adView.starRatingView = ratingView
                    // Only a RatingBar receives the value, though any view type is still
                    // registered as the rating view.
                    if (adView.starRatingView is RatingBar) {
                        val starRatingView = adView.starRatingView as RatingBar
                        var rating = nativeAd.starRating
                        if (rating == null) {
                            rating = 0.0
                        }
                        starRatingView.rating = rating.toFloat()
                    }
                    val body = adView.bodyView
                    if (body != null) {
                        body.visibility = View.GONE
                    }
                } else {
                    ratingView.visibility = View.GONE
                    val body = adView.bodyView
                    if (body != null) {
                        body.visibility = View.VISIBLE
                    }
                }
            }
            // Called after every asset view is registered and filled.
            adView.setNativeAd(nativeAd)
        } catch (e: Throwable) {
            e.printStackTrace()
            // A null view here selects the failure branch below.
            adView = null
        }
        // The manager's view is overwritten even on failure, when it becomes null.
        adManager.nativeAdView = adView
        if (adView != null) {
            val listener: AdEventCallback? = adManager.listener
            listener?.onAdLoaded(context)
            mShowingViewGroup?.let {
                adManager.attachAdView(it)
            }
            val successMsg = adManager.getAdTag() + "load and get view sucess"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", successMsg)
            }
        } else {
            // The ad is destroyed before the listener gets onAdLoadFailed, whose message is the
            // tag plus ":getAdView return null".
            adManager.destroyAd(context)
            val listener = adManager.listener
            listener?.onAdLoadFailed(adManager.getAdTag() + ":getAdView return null")
            val failedMsg = adManager.getAdTag() + "load success, get view failed"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", failedMsg)
            }
        }
        // Attached whether or not the view was built.
        nativeAd.setOnPaidEventListener(NativeAdPaidListener(adManager, context, nativeAd))
    }
}
