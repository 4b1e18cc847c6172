/*
 * Full-screen placement built on BaseInterstitialAd that serves the rewarded unit pair. In test
 * mode each getAdUnitId call picks one of two test IDs with equal chance, so a single session can
 * switch between units.
 */
package app.ads3

import android.content.Context
import app.ads2.BaseInterstitialAd
import check.CheckUtils
import app.diagnostics.StringUtils

object RewardedAdPlacement : BaseInterstitialAd() {

    override fun getAdTag(): String = StringUtils.decodeText("", "")

    override fun getAdUnitId(context: Context): String {
        if (CheckUtils.isTestMode(context)) {
            return if (Math.random() < 0.5) {
                StringUtils.decodeText("", "")
            } else {
                StringUtils.decodeText("", "")
            }
        }
        return AdManager.localize(context, AdUnits.rewardedUnit)
    }

}
