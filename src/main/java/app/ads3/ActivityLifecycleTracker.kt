/*
 * Tracks activity lifecycle events to keep AdManager.topActivity pointing at the current
 * BaseBindingActivity and to maintain a boolean flag shared with whoever registered this tracker.
 * The flag is set true when any other kind of activity is created. It is cleared either 100 ms
 * after a BaseBindingActivity resumes, if that activity is still resumed, or when a
 * non-BaseBindingActivity is destroyed. Resuming may also start DelegatingAdPlacement.loadAd,
 * creating two screen types shows TextProvider content if it is already loaded, and stopping
 * empties an ad container view.
 */
package app.ads3

import android.app.Activity
import app.diagnostics.StringUtils
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import core.Logger
import com.evlalor.emojigif.activity.BaseBindingActivity
import com.evlalor.emojigif.activity.DummyActivity
import com.evlalor.emojigif.activity.MultilingualActivity
import com.evlalor.emojigif.activity.StickerPackListActivity
import emojigif.lovestickers.wasticker.gifsticker.R
import fe.BackAdConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The BooleanRef is owned by the caller, so every write here is visible to that owner without any
 * extra notification.
 */
internal class ActivityLifecycleTracker(private val inRecentsScreen: Ref.BooleanRef) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log(StringUtils.decodeText("", ""), "onActivityCreated: ${activity.javaClass.simpleName}")

        // topActivity is set at creation as well as at resume, so an activity counts as top before
        // it is first shown.
        if (activity is BaseBindingActivity<*,*>) {
            AdManager.topActivity = activity
        } else {
            // Any activity outside the BaseBindingActivity hierarchy raises the flag, and only its
            // destruction or a later BaseBindingActivity resume lowers it again.
            inRecentsScreen.element = true
        }

        if (activity is DummyActivity) {

            if (activity.isTaskRoot) {

            }

        } else if(activity is MultilingualActivity || activity is StickerPackListActivity) {
            // Content is shown only if it has already loaded; nothing is requested here when it
            // has not.
            if (TextProvider.isLoaded()) {
                TextProvider.show(activity)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log(StringUtils.decodeText("", ""), "onActivityResumed: ${activity.javaClass.simpleName}")

        if (activity !is BaseBindingActivity<*,*>) {
            return
        }

        // The load starts at once only when waitMillis is zero or negative; a value of 500, for
        // example, skips the load here.
        if (BackAdConfig.waitMillis() <= 0) {
            DelegatingAdPlacement.loadAd(activity)
        }

        AdManager.topActivity = activity

        activity.lifecycleScope.launch {
            // Because the check runs 100 ms later, a pause soon after resume leaves the flag set;
            // lifecycleScope cancels this job if the activity is destroyed first.
            delay(100)

            if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                inRecentsScreen.element = false
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log(StringUtils.decodeText("", ""), "onActivityPaused: ${activity.javaClass.simpleName}")

    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is BaseBindingActivity<*,*>) {
            return
        }

        // findViewById returns null when the layout lacks this id, and the safe call then does
        // nothing.
        activity.findViewById<ViewGroup>(R.id.ce)?.removeAllViews()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log(StringUtils.decodeText("", ""), "onActivityDestroyed: ${activity.javaClass.simpleName}")

        // The reference is cleared only if it still points to this activity, so a newer top
        // activity set by a later callback is kept.
        if (AdManager.topActivity == activity) {
            AdManager.topActivity = null
        }

        if (activity !is BaseBindingActivity<*,*>) {
            inRecentsScreen.element = false
        }

    }

}
