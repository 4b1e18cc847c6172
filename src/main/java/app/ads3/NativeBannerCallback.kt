/*
 * Load callback that shows NativeAdPlacement into the FrameLayout given at construction, using the
 * stored activity, as soon as a load finishes.
 */
package app.ads3

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import callback.AdEventCallback

class NativeBannerCallback(
    val activity: AppCompatActivity,
    layout: FrameLayout
) : AdEventCallback() {
    val container: ViewGroup = layout

    override fun onAdLoaded(context: Context) {
        NativeAdPlacement.showInto(activity, container)
    }
}
