package app.ads3

import android.annotation.SuppressLint
import android.content.Context
import app.ads2.BaseNativeAdManager
import check.CheckUtils
import strings.StringUtils

@SuppressLint("StaticFieldLeak")
object AppOpenAdPlacement : BaseNativeAdManager() {

    override fun getAdTag(): String = StringUtils.decode("", "")

    override fun getAdUnitId(context: Context): String {
        if (CheckUtils.isTestMode(context)) {
            return if (Math.random() < 0.5) {
                StringUtils.decode("", "")
            } else {
                StringUtils.decode("", "")
            }
        }
        return AdManager.localize(context, AdUnits.openAdUnit)
    }

    init {
        listener = FlutterAdListener(getAdTag())
    }

}
