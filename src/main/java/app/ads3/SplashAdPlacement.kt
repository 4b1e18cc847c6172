package app.ads3

import android.annotation.SuppressLint
import android.content.Context
import app.ads2.BaseNativeAdManager
import check.CheckUtils
import strings.StringUtils

@SuppressLint("StaticFieldLeak")
object SplashAdPlacement : BaseNativeAdManager() {

    override fun getAdTag(): String = StringUtils.decode("", "")

    override fun getAdUnitId(context: Context): String {
        if (CheckUtils.isTestMode(context)) {
            return StringUtils.decode("", "")
        }
        return AdManager.localize(context, AdUnits.primaryUnit)
    }
}
