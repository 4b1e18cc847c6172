package app.ads3

import android.content.Context
import app.ads2.InterstitialAd
import check.CheckUtils
import strings.StringUtils

object RewardedAdPlacement : InterstitialAd() {

    override fun getAdTag(): String = StringUtils.decode("", "")

    override fun getAdUnitId(context: Context): String {
        if (CheckUtils.isTestMode(context)) {
            return if (Math.random() < 0.5) {
                StringUtils.decode("", "")
            } else {
                StringUtils.decode("", "")
            }
        }
        return AdManager.localize(context, AdUnits.rewardedUnit)
    }

}
