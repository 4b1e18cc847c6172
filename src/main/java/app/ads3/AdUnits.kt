package app.ads3

import app.utils.AppUtils
import com.evlalor.emojigif.MyApp
import app.prefs.PreferenceHelper
import strings.StringUtils

object AdUnits {

    data class AdUnitPair(val first: String, val second: String)

    private val isFirstOpen = AppUtils.createLazy {
        PreferenceHelper.getPrefs(MyApp.getAppContext()).getInt("OpenTime", 0) <= 1
    }

    @JvmField
    val primaryUnit = AdUnitPair(
        StringUtils.decode("", ""),
        ""
    )
    @JvmField
    val interstitialUnit = AdUnitPair(
        StringUtils.decode("", ""),
        StringUtils.decode("", "")
    )
    @JvmField
    val bannerUnit = AdUnitPair(
        StringUtils.decode("", ""),
        StringUtils.decode("", "")
    )
    @JvmField
    val nativeUnit = AdUnitPair(
        StringUtils.decode("", ""),
        StringUtils.decode("", "")
    )
    @JvmField
    val rewardedUnit = AdUnitPair(
        StringUtils.decode("", ""),
        StringUtils.decode("", "")
    )
    @JvmField
    val exitUnit = if (!isFirstOpen.value) {
        AdUnitPair(StringUtils.decode("", ""), StringUtils.decode("", ""))
    } else {
        AdUnitPair(StringUtils.decode("", ""), StringUtils.decode("", ""))
    }

    @JvmField
    val appOpenUnit = AdUnitPair(
        StringUtils.decode("", ""),
        StringUtils.decode("", "")
    )

    @JvmField
    val openAdUnit = AdUnitPair(
        StringUtils.decode("", ""),
        ""
    )

}
