/*
 * Banner placement that returns a single test ID in test mode and otherwise the banner pair
 * resolved by AdManager.localize; adSizeType is set to 1 when the object is created.
 */
package app.ads3

import android.content.Context
import app.ads2.BannerAd
import check.CheckUtils
import app.diagnostics.StringUtils

object BannerAdPlacement : BannerAd() {

    override fun getAdTag(): String = StringUtils.decodeText("", "")

    override fun getAdUnitId(context: Context): String {
        if (CheckUtils.isTestMode(context)) {
            return StringUtils.decodeText("", "")
        }
        return AdManager.localize(context, AdUnits.bannerUnit)
    }

    init {
        adSizeType = 1
    }
}
