/*
 * Holds the pair of ad unit IDs for each placement. Each pair is built once, when the object
 * initializes, from decoded strings, and placements pass it to AdManager.localize outside test
 * mode. Only the exit pair depends on stored state: the open count saved under OpenTime.
 */
package app.ads3

import app.utils.AppUtils
import com.evlalor.emojigif.MyApp
import app.prefs.PreferenceHelper
import app.diagnostics.StringUtils

object AdUnits {

    /**
     * Placements hand the whole pair to AdManager.localize in getAdUnitId and get back the ID to
     * load.
     */
    data class AdUnitPair(val first: String, val second: String)

    /**
     * exitUnit forces this during AdUnits initialization, so the preference is read on first
     * access to the object. A missing value reads as 0 and so counts as a first open.
     */
    private val isFirstOpen = AppUtils.createLazy {
        PreferenceHelper.getPrefs(MyApp.getAppContext()).getInt("OpenTime", 0) <= 1
    }

    @JvmField
    val primaryUnit = AdUnitPair(
        StringUtils.decodeText("", ""),
        ""
    )
    @JvmField
    val interstitialUnit = AdUnitPair(
        StringUtils.decodeText("", ""),
        StringUtils.decodeText("", "")
    )
    @JvmField
    val bannerUnit = AdUnitPair(
        StringUtils.decodeText("", ""),
        StringUtils.decodeText("", "")
    )
    @JvmField
    val nativeUnit = AdUnitPair(
        StringUtils.decodeText("", ""),
        StringUtils.decodeText("", "")
    )
    @JvmField
    val rewardedUnit = AdUnitPair(
        StringUtils.decodeText("", ""),
        StringUtils.decodeText("", "")
    )
    @JvmField
    val exitUnit = if (!isFirstOpen.value) {
        AdUnitPair(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))
    } else {
        AdUnitPair(StringUtils.decodeText("", ""), StringUtils.decodeText("", ""))
    }

    @JvmField
    val appOpenUnit = AdUnitPair(
        StringUtils.decodeText("", ""),
        StringUtils.decodeText("", "")
    )

    @JvmField
    val openAdUnit = AdUnitPair(
        StringUtils.decodeText("", ""),
        ""
    )

}
