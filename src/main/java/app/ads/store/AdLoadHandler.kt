package app.ads.store

import adlistener.AdEventCallback
import app.ads2.BaseNativeAdManager
import app.ads.AdLoadTask
import android.content.Context
import android.database.Cursor
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbsd

import emojigif.lovestickers.wasticker.gifsticker.R
import debug.DebugFlags

class AdLoadHandler : SQLiteEventStore.Function<Cursor, Any?>, NativeAd.OnNativeAdLoadedListener {
    @JvmField
    val mCallback: Any
    @JvmField
    val mContext: Any?
    @JvmField
    val mShowingViewGroup: Any?

    constructor(context: Context?, callback: BaseNativeAdManager) {
        mCallback = callback
        mContext = context
        mShowingViewGroup = null
    }

    constructor(callback: SQLiteEventStore, shouldLogAndUpload: ArrayList<*>, destination: TransportContext) {
        mCallback = callback
        mContext = shouldLogAndUpload
        mShowingViewGroup = destination
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adManager = mCallback as BaseNativeAdManager
        adManager.loading = false
        val loadedMsg = adManager.type + "onNativeAdLoaded forNativeAd"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", loadedMsg)
        }
        adManager.nativeAd = nativeAd
        val context = mContext as Context
        val layoutId: Int = adManager.layoutId
        var adView: NativeAdView? = null
        try {
            val inflateView = LayoutInflater.from(context).inflate(layoutId, null)
            val applicationContext = context.applicationContext
            adView = NativeAdView(applicationContext)
            adView.addView(
                inflateView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            adView.headlineView = inflateView.findViewById(R.id.ad_app_title)
            adView.bodyView = inflateView.findViewById(R.id.ad_app_des)
            adView.callToActionView = inflateView.findViewById(R.id.ad_app_button)
            adView.iconView = inflateView.findViewById(R.id.ad_app_icon)
            val headlineView = adView.headlineView as TextView
            headlineView.text = nativeAd.headline
            val bodyView = adView.bodyView as TextView
            bodyView.text = nativeAd.body
            val ctaView = adView.callToActionView as TextView
            ctaView.text = nativeAd.callToAction
            val icon = nativeAd.icon
            if (icon != null) {
                val iconView = adView.iconView as ImageView
                iconView.setImageDrawable(icon.drawable)
            } else {
                val iconView = adView.iconView as ImageView
                iconView.visibility = View.GONE
            }
            val ad_app_rate_empty = inflateView.findViewById<View>(R.id.ad_app_rate_empty)
            val rate = "rating " + nativeAd.starRating
            if (DebugFlags.isDebug) {
                Log.e("ad_log", rate)
            }
            if (ad_app_rate_empty != null) {
                if (nativeAd.starRating != null) {
                    adView.starRatingView = ad_app_rate_empty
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
                    ad_app_rate_empty.visibility = View.GONE
                    val body = adView.bodyView
                    if (body != null) {
                        body.visibility = View.VISIBLE
                    }
                }
            }
            adView.setNativeAd(nativeAd)
        } catch (e: Throwable) {
            context.applicationContext
            e.printStackTrace()
            adView = null
        }
        adManager.nativeAdView = adView
        if (adView != null) {
            val listener: AdEventCallback? = adManager.adEventListener
            listener?.onAdLoaded(context)
            val showingViewGroup = mShowingViewGroup as ViewGroup?
            showingViewGroup?.let {
                adManager.attachAdView(it)
            }
            val successMsg = adManager.type + "load and get view sucess"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", successMsg)
            }
        } else {
            adManager.destroyAd(context)
            val listener = adManager.adEventListener
            listener?.onAdLoadFailed(adManager.type + ":getAdView return null")
            val failedMsg = adManager.type + "load success, get view failed"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", failedMsg)
            }
        }
        nativeAd.setOnPaidEventListener(AdLoadTask(adManager, context, nativeAd as zzbsd, 2))
    }

    override fun apply(cursor: Cursor): Any? {
        val eventStore = mCallback as SQLiteEventStore
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val inline = cursor.getInt(7) != 0
            val builder = EventInternal.builder()
                .setTransportName(cursor.getString(1))
                .setEventMillis(cursor.getLong(2))
                .setUptimeMillis(cursor.getLong(3))
            if (inline) {
                val encodingName = cursor.getString(4)
                val encoding = if (encodingName == null) SQLiteEventStore.PROTOBUF_ENCODING else Encoding.of(encodingName)
                builder.setEncodedPayload(EncodedPayload(encoding, cursor.getBlob(5)))
            } else {
                val encodingName = cursor.getString(4)
                val encoding = if (encodingName == null) SQLiteEventStore.PROTOBUF_ENCODING else Encoding.of(encodingName)
                // Payloads that did not fit in one row are stored in chunks, joined here in order
                val payloadCursor = eventStore.db.query(
                    "event_payloads", arrayOf("bytes"), "event_id = ?",
                    arrayOf(id.toString()), null, null, "sequence_num"
                )
                val bytes = try {
                    val chunks = ArrayList<ByteArray>()
                    var totalLength = 0
                    while (payloadCursor.moveToNext()) {
                        val chunk = payloadCursor.getBlob(0)
                        chunks.add(chunk)
                        totalLength += chunk.size
                    }
                    val payload = ByteArray(totalLength)
                    var offset = 0
                    for (i in chunks.indices) {
                        val chunk = chunks[i]
                        System.arraycopy(chunk, 0, payload, offset, chunk.size)
                        offset += chunk.size
                    }
                    payload
                } finally {
                    payloadCursor.close()
                }
                builder.setEncodedPayload(EncodedPayload(encoding, bytes))
            }
            if (!cursor.isNull(6)) {
                builder.setCode(cursor.getInt(6))
            }
            val event = builder.build()
            val destination = mShowingViewGroup as TransportContext
            @Suppress("UNCHECKED_CAST")
            val events = mContext as MutableList<PersistedEvent>
            events.add(PersistedEvent.create(id, destination, event))
        }
        return null
    }
}
