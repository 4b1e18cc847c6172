/*
 * Base for native AdMob placements: it loads one native ad at a time, builds its view from an
 * inflated layout, and attaches or destroys it. loadAd refuses while a load is in flight, while
 * both the ad and its view are held, or once the click limit is reached. Otherwise it wires a
 * BannerAdListener into an AdLoader.Builder and hands it to configureAdLoaderForActivity, which
 * registers the native-ad handler, sets AdChoices options and sends the request. The loading flag,
 * nativeAd and nativeAdView are shared with the listeners, which clear loading on load results and
 * call destroyAd when clicks reach the limit.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.store.AdLoadHandler
import app.ads3.SplashAdPlacement
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAdOptions
import emojigif.lovestickers.wasticker.gifsticker.R
import debug.DebugFlags

abstract class BaseNativeAdManager : BaseAd {

    /**
     * Set to 0 by the no-argument constructor and to 1 by the Int constructor; destroyAd branches
     * on it.
     */
    val mode: Int
    var nativeAd: NativeAd? = null
    /**
     * Nothing in this class assigns a view here, only null; loadAd treats the ad as present only
     * when this and nativeAd are both non-null.
     */
    var nativeAdView: NativeAdView? = null
    /**
     * Both constructors set this to R.layout.aa; the two view builders take their layout as an
     * argument instead of reading this field.
     */
    var layoutId: Int
    /**
     * Passed to NativeAdOptions.Builder.setAdChoicesPlacement by both configure methods.
     */
    val adChoicesPlacement = 1


    constructor() {
        mode = 0
        layoutId = R.layout.aa
    }

    constructor(nativeLayoutId: Int) {
        mode = 1
        layoutId = R.layout.aa
    }

    open fun loadAd(activity: Activity) {
        // Returns silently, with no listener callback, when a load is in flight or a complete ad
        // is already held; a held nativeAd with a null view does not block a new load.
        if (loading || (nativeAd != null && nativeAdView != null)) {
            return
        }
        val context = activity.applicationContext
        // Once the click limit is reached no request is made, and the failure goes through
        // reportLoadFailed instead.
        if (isClickLimitReached(context)) {
            reportLoadFailed(context)
            return
        }
        try {
            // The casts of this to SplashAdPlacement and of activity to AppCompatActivity throw if
            // the runtime types differ; the catch below turns that into onAdFailedToLoad with the
            // exception message.
            val builder =
                AdLoader.Builder(context, getAdUnitId(context)).withAdListener(
                    BannerAdListener(
                        this as SplashAdPlacement,
                        activity.applicationContext
                    )
                )
            configureAdLoaderForActivity(activity as AppCompatActivity, builder)
            if (DebugFlags.isDebug) {
                Log.e("ad_log", "${getAdTag()} load")
            }
            // Set only after the request has been issued without throwing; the listener clears it
            // again on load or failure.
            loading = true
        } catch (e: Exception) {
            e.printStackTrace()
            loading = false
            listener?.onAdFailedToLoad("${getAdTag()}:${e.message}")
            e.printStackTrace()
        }

    }

    /**
     * Same sequence as configureAdLoaderForActivity, but it takes any Context and registers a
     * NativeAdLoadedListener as the native-ad handler.
     */
    open fun configureAdLoader(context: Context, builder: AdLoader.Builder) {
        val appContext = context.applicationContext
        builder.forNativeAd(NativeAdLoadedListener(appContext, this))
        try {
            // native ad options with the AdChoices placement of this manager
            builder.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(adChoicesPlacement).build())
        } catch (e: RemoteException) {
            Log.w("ad_log", "Failed to specify native ad options", e)
        }
        val adRequest = AdRequest.Builder().build()
        // onAdRequested fires before loadAd is called on the built AdLoader.
        listener?.onAdRequested(appContext)
        builder.build().loadAd(adRequest)
    }

    open fun configureAdLoaderForActivity(activity: AppCompatActivity, builder: AdLoader.Builder) {
        val appContext = activity.applicationContext
        // The handler gets the application context rather than the activity.
        builder.forNativeAd(
            AdLoadHandler(appContext, this)
        )
        try {
            // native ad options with the AdChoices placement of this manager
            builder.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(adChoicesPlacement).build())
        } catch (e: RemoteException) {
            Log.w("ad_log", "Failed to specify native ad options", e)
        }
        val adRequest = AdRequest.Builder().build()
        listener?.onAdRequested(appContext)
        builder.build().loadAd(adRequest)
    }

    /**
     * Builds a card-style view with a MediaView. It returns null when the ad has no media content
     * or when any step throws, including a missing R.id.bl or R.id.bn view (the !! fails) or an
     * asset view of the wrong type (the casts fail).
     */
    open fun createNativeCardView(
        context: Context, layoutId: Int, nativeAd: NativeAd
    ): NativeAdView? {
        try {
            val inflater = LayoutInflater.from(context)
            val adView = inflater.inflate(layoutId, null)
            // Checked before the NativeAdView is created, so an ad without media content costs
            // only the inflation.
            val mediaContent = nativeAd.mediaContent ?: return null
            val nativeAdView = NativeAdView(context)
            nativeAdView.addView(adView)
            nativeAdView.headlineView = adView.findViewById(R.id.c0)
            nativeAdView.bodyView = adView.findViewById(R.id.bp)
            nativeAdView.callToActionView = adView.findViewById(R.id.bf)
            nativeAdView.iconView = adView.findViewById(R.id.bt)
            adView.findViewById<ImageView>(R.id.bl)!!.visibility =
                View.GONE
            val mediaLayout = adView.findViewById<LinearLayout>(R.id.bn)!!
            mediaLayout.visibility = View.VISIBLE
            val mediaView = MediaView(context)
            mediaView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mediaLayout.addView(mediaView)
            // Registered before setMediaContent, so the listener is already in place when the
            // content is set.
            mediaView.setOnHierarchyChangeListener(
                ChildImageAdjuster()
            )
            nativeAdView.mediaView = mediaView
            mediaView.setMediaContent(mediaContent)
            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction

            val icon = nativeAd.icon
            if (icon != null) {
                (nativeAdView.iconView as ImageView).setImageDrawable(
                    icon.drawable
                )
            } else {
                (nativeAdView.iconView as ImageView).visibility = View.GONE
            }
            // Called last, after every asset view is registered and filled.
            nativeAdView.setNativeAd(nativeAd)

            if (DebugFlags.isDebug) {
                Log.e(
                    "ad_log", "${getAdTag()} get native card view success"
                )
            }
            return nativeAdView
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds a banner-style view without media. The NativeAdView is created on the application
     * context, while the layout is inflated with the given context.
     */
    open fun createNativeBannerView(
        context: Context, layoutId: Int, nativeAd: NativeAd
    ): NativeAdView? {
        try {
            val inflater = LayoutInflater.from(context)

            val adView = inflater.inflate(layoutId, null)

            val nativeAdView = NativeAdView(context.applicationContext)

            nativeAdView.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            nativeAdView.headlineView = adView.findViewById(R.id.c0)
            nativeAdView.bodyView = adView.findViewById(R.id.bp)
            nativeAdView.callToActionView = adView.findViewById(R.id.bf)
            nativeAdView.iconView = adView.findViewById(R.id.bt)

            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
            val nativeAdImage = nativeAd.icon
            if (nativeAdImage != null) {
                (nativeAdView.iconView as ImageView).setImageDrawable(
                    nativeAdImage.drawable
                )
            } else {
                (nativeAdView.iconView as ImageView).visibility = View.GONE
            }
            val ratingView = adView.findViewById<View>(R.id.bz)
            if (DebugFlags.isDebug) {
                Log.e(
                    "ad_log", "rating ${nativeAd.starRating}"
                )
            }
            // Rating and body share the slot. With a star rating such as 4.5, a RatingBar shows
            // 4.5f and the body is hidden; without one, the rating view is hidden and the body is
            // shown. If the layout has no R.id.bz, the body keeps its layout visibility.
            if (ratingView != null) {
                if (nativeAd.starRating != null) {
                    nativeAdView.starRatingView = ratingView
                    if (nativeAdView.starRatingView is RatingBar) {
                        (nativeAdView.starRatingView as RatingBar).rating =
                            (nativeAd.starRating?.toFloat() ?: 0).toFloat()
                    }
                    nativeAdView.bodyView?.visibility = View.GONE
                } else {
                    ratingView.visibility = View.GONE
                    nativeAdView.bodyView?.visibility = View.VISIBLE
                }
            }
            nativeAdView.setNativeAd(nativeAd)
            if (DebugFlags.isDebug) {
                Log.e(
                    "ad_log", "${getAdTag()} get native banner view success"
                )
            }
            return nativeAdView
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Does nothing, and sends no callback, when nativeAdView is null.
     */
    open fun attachAdView(adLayout: ViewGroup) {
        nativeAdView?.let {
            try {
                adLayout.removeAllViews()
                // Clearing the old parent detaches the ad view, so addView below does not throw
                // for a view that already has a parent; any other children of that parent are
                // removed too.
                val parent = it.parent as ViewGroup?
                parent?.removeAllViews()
                adLayout.addView(it)
                it.visibility = View.VISIBLE
                listener?.onAdAttached(true)
            } catch (_: Exception) {
                // Any exception during the move is reported as onAdAttached(false).
                listener?.onAdAttached(false)
            }
        }
    }

    /**
     * Both modes release the ad the same way and differ only in when loading is cleared: mode 1
     * clears it first, while mode 0 clears it after releasing and again in its catch. Either way,
     * loading ends false and nativeAdView ends null, but nativeAd stays set if destroy throws.
     */
    fun destroyAd(activity: Context) {
        when (mode) {
            1 -> {
                try {
                    loading = false
                    nativeAd?.let {
                        it.destroy()
                        nativeAd = null
                    }
                    nativeAdView = null
                    if (DebugFlags.isDebug) {
                        Log.e("ad_log", "${getAdTag()}:destroy")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.printStackTrace()
                    nativeAdView = null
                }
            }

            else -> {
                try {
                    nativeAd?.let {
                        it.destroy()
                        nativeAd = null
                    }
                    nativeAdView = null
                    loading = false
                    if (DebugFlags.isDebug) {
                        Log.e("ad_log", "${getAdTag()}:destroy")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    loading = false
                    nativeAdView = null
                }
            }
        }
    }
}
