/*
 * Supplies the tag and ad unit id for an interstitial ad. It picks a test unit when CheckUtils
 * reports test mode, and the localized exit unit otherwise.
 */
package app.ads3

import android.content.Context
import app.ads2.BaseInterstitialAd
import check.CheckUtils
import app.diagnostics.StringUtils

internal object TextProvider : BaseInterstitialAd() {
    init {
        // The listener is created once, when the object is first accessed, and is tagged with
        // getAdTag().
        listener = FlutterAdListener(getAdTag())
    }

    override fun getAdTag(): String = StringUtils.decodeText("", "")

    override fun getAdUnitId(context: Context): String {
        StringUtils.decodeText("", "")
        val ret = if (CheckUtils.isTestMode(context)) {
            // Picks one of two test ad units at random
            val adUnit = if (Math.random() < 0.5) StringUtils.decodeText("", "") else StringUtils.decodeText("", "")
            StringUtils.decodeText("", "")
            adUnit
        } else {
            AdManager.localize(context, AdUnits.exitUnit)
        }
        return ret
    }
}
