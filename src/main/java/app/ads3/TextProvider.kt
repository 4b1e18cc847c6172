package app.ads3

import android.content.Context
import app.ads2.InterstitialAd
import common.NetworkUtils
import app.diagnostics.StringUtils

internal object TextProvider : InterstitialAd() {
    init {
        listener = FlutterAdListener(adTag)
    }

    override val adTag: String
        get() = StringUtils.decodeText("", "")

    override fun getAdUnitId(context: Context): String {
        StringUtils.decodeText("", "")
        val ret = if (NetworkUtils.isConnected(context)) {
            // Picks one of two ad units at random
            val r = Math.random()
            val adUnit = if (r < 0.5) StringUtils.decodeText("", "") else StringUtils.decodeText("", "")
            StringUtils.decodeText("", "")
            adUnit
        } else {
            AdUnitLocalizer.localize(context, AdUnitKeys.exitUnit)
        }
        return ret
    }
}
