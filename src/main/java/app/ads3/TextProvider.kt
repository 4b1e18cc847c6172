package app.ads3

import android.content.Context
import app.ads2.InterstitialAd
import app.network.NetworkChecker
import app.strings.StringUtils

internal object TextProvider : InterstitialAd() {
    init {
        listener = FlutterAdListener(adTag)
    }

    override val adTag: String
        get() = StringUtils.decode("", "")

    override fun getAdUnitId(context: Context): String {
        StringUtils.decode("", "")
        val ret = if (NetworkChecker.isConnected(context)) {
            // Picks one of two ad units at random
            val r = Math.random()
            val adUnit = if (r < 0.5) StringUtils.decode("", "") else StringUtils.decode("", "")
            StringUtils.decode("", "")
            adUnit
        } else {
            AdUnitLocalizer.localize(context, AdUnitKeys.exitUnit)
        }
        return ret
    }
}
