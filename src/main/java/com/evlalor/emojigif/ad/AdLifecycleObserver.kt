/*
 * Process-level lifecycle observer that decides, each time the app returns to the foreground,
 * whether to show an app-open ad. onStop sets stopped, and onStart acts only after a stop, so the
 * first start is ignored. It then logs a user event and passes a chain of early returns: a
 * one-shot skip flag, no top activity, the recents screen, full-screen activities of ad SDKs,
 * excluded activities, a visible DownloadingFragment, and a minimum interval since the last show.
 * If an ad is ready it is shown; otherwise BackActivity may be started.
 */
package com.evlalor.emojigif.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.diagnostics.StringUtils
import app.prefs.AppFlags
import app.prefs.PreferenceHelper
import app.fragment.DownloadingFragment
import app.fragment.FragmentVisibility
import fe.ClickCounter
import kotlin.jvm.internal.Ref
import core.Logger
import analytics.PrefsHelper
import app.utils.AppUtils
import common.NetworkUtils
import app.ads3.AdManager
import app.ads3.DelegatingAdPlacement
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.activity.BackActivity
import com.evlalor.emojigif.activity.DummyActivity
import com.evlalor.emojigif.activity.StickerPackListActivity
import com.evlalor.emojigif.analytics.EventName

class AdLifecycleObserver(
    private val application: Application,
    private val inRecentsScreen: Ref.BooleanRef
) : DefaultLifecycleObserver {
    /**
     * Starts false, so the first onStart after construction returns right after logging.
     */
    private var stopped = false

    override fun onStart(owner: LifecycleOwner) {
        Logger.debug(
            StringUtils.decodeText("", ""),
            StringUtils.decodeText("", "")
        )
        if (!stopped) {
            return
        }
        // Reset here so each stop allows exactly one pass through the checks below.
        stopped = false
        val from = StringUtils.decodeText("", "")
        application.let {
            Logger.debug("FbAnalyticsUtils", "UserEvent/" + from)
            if (!TextUtils.isEmpty(from)) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                val bundle = Bundle()
                bundle.putString("Content", from)
                firebaseAnalytics.logEvent("UserEvent", bundle)
            }
        }
        val currentActivity = AdManager.topActivity
        currentActivity?.let { activity ->
            activity.currentFocus?.let {
                it.clearFocus()
            }
        }
        if (AppFlags.skipNextAppOpenAd) {
            // One-shot: the flag is consumed here, so only one foreground return is skipped.
            AppFlags.skipNextAppOpenAd = false
            return
        }
        val activityPendingShow: Activity = AdManager.topActivity ?: return
        // inRecentsScreen is a shared reference that other code updates; AdActivity is the Google
        // Mobile Ads full-screen activity.
        if (inRecentsScreen.element || activityPendingShow is AdActivity) {
            return
        }
        val currentName = activityPendingShow.javaClass.name
        // Compared by class name so that no ad appears over another network's full-screen
        // activity, without needing those SDK classes at compile time.
        if (currentName.startsWith(
                "com.bytedance.sdk.openadsdk.activity",
                false
            ) || currentName.contains(
                "VungleActivity"
            ) || currentName.contains(
                "AudienceNetworkActivity"
            ) || currentName.contains(
                "AppLovinFullscreenActivity"
            )
        ) {
            return
        }
        Logger.debug(
            StringUtils.decodeText("", ""),
            "topActivity: " + activityPendingShow.javaClass.simpleName
        )
        if (activityPendingShow is DummyActivity || activityPendingShow is BackActivity) {
            return
        }
        if (activityPendingShow is StickerPackListActivity && FragmentVisibility.isFragmentShown(
                activityPendingShow,
                DownloadingFragment::class.java
            )
        ) {
            return
        }
        val intervalSeconds = PrefsHelper.getInt(
            MyApp.getAppContext(),
            StringUtils.decodeText("", ""),
            StringUtils.decodeText("", ""),
            120
        )
        // Seconds converted to milliseconds: the default 120 gives 120000, and any stored value of
        // 0 or less turns the interval check off.
        val interval = intervalSeconds * 1000
        var showTime = 0L
        if (interval > 0) {
            showTime = PreferenceHelper.getPrefs(MyApp.getAppContext())
                .getLong("OpenAdShowTime", 0L)
            // The stored show time must be written on the elapsedRealtime clock. For example, a
            // show at 1000000 with now at 1100000 gives 100000, which is under 120000, so nothing
            // is shown.
            if (SystemClock.elapsedRealtime() - showTime < interval) {
                return
            }
        }
        val appOpenAdManager = DelegatingAdPlacement
        val available = appOpenAdManager.isAdAvailable()
        // A ready ad is logged and shown, and the fallback below is skipped.
        if (available) {
            AppUtils.logFirebaseEvent(
                application,
                EventName.AOLoadTime,
                StringUtils.decodeText("", "")
            )
            appOpenAdManager.showAd(activityPendingShow)
            return
        }
        // Without a ready ad, BackActivity is started only when the network is connected and the
        // click count is positive.
        if (NetworkUtils.isConnected(activityPendingShow) && ClickCounter.getCount() > 0) {
            activityPendingShow.startActivity(
                Intent(
                    activityPendingShow,
                    BackActivity::class.java
                )
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.debug(
            StringUtils.decodeText("", ""),
            StringUtils.decodeText("", "")
        )
        // Marks the app as backgrounded so the next onStart runs the full check.
        stopped = true
    }
}
