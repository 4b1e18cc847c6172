/*
 * App open placement that forwards every ad event to a swappable delegate, so each screen can
 * attach its own callback without replacing the placement's listener. A full-screen show also
 * stores the current elapsed-realtime reading under OpenAdShowTime.
 */
package app.ads3

import android.content.Context
import android.os.SystemClock
import app.ads2.AppOpenAdManager
import callback.AdEventCallback
import check.CheckUtils
import com.evlalor.emojigif.MyApp
import app.prefs.PreferenceHelper
import app.diagnostics.StringUtils

object DelegatingAdPlacement : AppOpenAdManager() {

    /**
     * While null, events are dropped; only the callback assigned most recently receives them.
     */
    @JvmField
    var delegate: AdEventCallback? = null

    override fun getAdTag(): String = StringUtils.decodeText("", "")

    override fun getAdUnitId(context: Context): String {
        if (CheckUtils.isTestMode(context)) {
            return StringUtils.decodeText("", "")
        }
        return AdManager.localize(context, AdUnits.appOpenUnit)
    }

    init {
        // Each override reads delegate when the event arrives, so a delegate set after a load
        // started still gets the events that follow.
        listener = object : AdEventCallback() {
            override fun onAdLoaded(context: Context) = delegate?.onAdLoaded(context) ?: Unit
            override fun onAdClicked() = delegate?.onAdClicked() ?: Unit
            override fun onAdImpression() = delegate?.onAdImpression() ?: Unit
            override fun onAdLoadFailed(error: String?) = delegate?.onAdLoadFailed(error) ?: Unit
            override fun onAdClosed() = delegate?.onAdClosed() ?: Unit
            override fun onAdStartLoad(context: Context) = delegate?.onAdStartLoad(context) ?: Unit
            override fun onAdShow(fullscreen: Boolean) {
                delegate?.onAdShow(fullscreen)
                if (fullscreen) {
                    // Remember when the open ad was last shown
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    PreferenceHelper.getPrefs(MyApp.getAppContext())
                        .edit()
                        .putLong("OpenAdShowTime", elapsedRealtime)
                        .apply()
                }
            }
        }
    }

}
