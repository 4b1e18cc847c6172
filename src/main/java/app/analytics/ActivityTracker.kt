/*
 * Registered as lifecycle callbacks, it acts only on resume, passing the activity's simple class
 * name to navigator.onScreenShown. The other callbacks exist only because the interface requires
 * them and stay empty.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import bridge.Navigator

/** Reports each screen that comes to the front to the Flutter side. */
class ActivityTracker(val navigator: Navigator) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        // Resume also fires on returning from another screen or from the background, so one screen
        // may be reported many times.
        navigator.onScreenShown(activity.javaClass.simpleName)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
