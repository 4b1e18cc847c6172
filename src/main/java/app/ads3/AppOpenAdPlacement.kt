/*
 * Native placement that AdRegistry loads for Flutter under this tag; events reach Flutter through
 * the FlutterAdListener set at construction.
 */
package app.ads3

import android.annotation.SuppressLint
import android.content.Context
import app.ads2.BaseNativeAdManager
import check.CheckUtils
import app.diagnostics.StringUtils

@SuppressLint("StaticFieldLeak")
object AppOpenAdPlacement : BaseNativeAdManager() {

    // native view style the language screen picks: 3 large card, 1 small banner
    var style: Int = 0

    override fun getAdTag(): String = StringUtils.decodeText("", "")

    override fun getAdUnitId(context: Context): String {
        if (CheckUtils.isTestMode(context)) {
            // In test mode each call picks one of two test IDs with equal chance, so back-to-back
            // loads may use different units.
            return if (Math.random() < 0.5) {
                StringUtils.decodeText("", "")
            } else {
                StringUtils.decodeText("", "")
            }
        }
        return AdManager.localize(context, AdUnits.openAdUnit)
    }

    init {
        listener = FlutterAdListener(getAdTag())
    }

}
