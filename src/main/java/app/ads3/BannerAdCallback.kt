/*
 * Load callback that, once BannerAdPlacement finishes loading, shows the ad into the layout given
 * at construction, kept as a ViewGroup.
 */
package app.ads3

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import callback.AdEventCallback

class BannerAdCallback(
    val activity: AppCompatActivity,
    layout: LinearLayout
) : AdEventCallback() {
    val container: ViewGroup = layout

    override fun onAdLoaded(context: Context) {
        BannerAdPlacement.showInto(activity, container)
    }
}
