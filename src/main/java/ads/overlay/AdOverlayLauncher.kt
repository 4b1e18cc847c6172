/*
 * Decides how an ad overlay described by an AdOverlayInfoParcel is opened. Parcels with k equal to
 * 4 and no c fire their click callbacks and go to OverlayHelper.launch. Every other parcel is
 * packed into an intent for the AdActivity class and started through IntentStarter.
 */
package ads.overlay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.zzdfd

import adcallbacks.OverlayCallback

import adclient.AdClickListener

import adcommon.AdComponent

import adlaunch.AdLaunchInfo
import adlaunch.OverlayHelper
import adlaunch.SenderInfo

import adservices.RewardDialog

import adutil.IntentStarter

/**
 * Opens ad overlays, either through [OverlayHelper] or by starting the AdActivity.
 */
class AdOverlayLauncher : AdComponent, OverlayCallback {

    companion object {

        @JvmField
        var instance: AdOverlayLauncher? = null

        @JvmStatic
        fun truncate(s: String): String {
            // Strings of 124 characters or more keep their first 124 plus an ellipsis, so even a
            // 124-character string grows to 127.
            return if (s.length >= 124) s.substring(0, 124) + "..." else s
        }

        @JvmStatic
        fun throwIfNull(value: Any?, message: String?) {
            // The message may be null; the caller continues only when the value is non-null.
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun <T> Array<T?>.clearRange(fromIndex: Int, toIndex: Int) {
            // fromIndex is inclusive and toIndex exclusive, so fromIndex >= toIndex clears
            // nothing.
            for (index in fromIndex until toIndex) {
                this[index] = null
            }
        }

        @JvmStatic
        fun launch(context: Context, parcel: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean) {
            // Click-to-launch overlays are handed to OverlayHelper instead of AdActivity
            if (parcel.k == 4 && parcel.c == null) {
                val clickListener: AdClickListener? = parcel.b
                clickListener?.onAdClicked()
                val listener: zzdfd? = parcel.u
                listener?.zzbK()
                val activity = parcel.d.zzi()
                val launchInfo: AdLaunchInfo? = parcel.a
                // The activity from parcel.d is used only when launchInfo asks for an activity
                // context and one exists; otherwise the caller's context is kept.
                val context2: Context = if (launchInfo != null && launchInfo.useActivityContext && activity != null) activity else context
                val overlayHelper: OverlayHelper = RewardDialog.instance.overlayHelper
                val senderInfo: SenderInfo? = if (launchInfo != null) launchInfo.senderInfo else null
                // Returning here keeps this kind of parcel from reaching the AdActivity intent
                // below.
                OverlayHelper.launch(context2, launchInfo, parcel.i, senderInfo)
                return
            }
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.m.zzd)
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            // Android requires a new task when an activity is started from a non-Activity context.
            if (context !is Activity) {
                // FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(268435456)
            }
            val intentStarter: IntentStarter = RewardDialog.instance.intentStarter
            IntentStarter.startActivity(context, intent)
        }
    }
}
