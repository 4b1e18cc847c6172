/*
 * Native placement that serves the primary unit pair from AdUnits through AdManager.localize, or
 * one fixed test ID when CheckUtils reports test mode. Unlike AppOpenAdPlacement, it assigns no
 * listener here.
 */
package app.ads3

import android.annotation.SuppressLint
import android.content.Context
import app.ads2.BaseNativeAdManager
import check.CheckUtils
import app.diagnostics.StringUtils

@SuppressLint("StaticFieldLeak")
object SplashAdPlacement : BaseNativeAdManager() {

    override fun getAdTag(): String = StringUtils.decodeText("", "")

    override fun getAdUnitId(context: Context): String {
        if (CheckUtils.isTestMode(context)) {
            return StringUtils.decodeText("", "")
        }
        return AdManager.localize(context, AdUnits.primaryUnit)
    }
}
