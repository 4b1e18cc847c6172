package fe

import com.evlalor.emojigif.activity.BackActivity

/**
 * How long (ms) BackActivity waits for an app-open ad. At 0 or below (BackActivity.DEFAULT_VALUE) the
 * welcome-back screen is off and ActivityLifecycleTracker preloads the app-open ad on each screen instead.
 */
object BackAdConfig {
    @JvmField
    var backAdWait = BackActivity.DEFAULT_VALUE

    @JvmStatic
    fun waitMillis(): Int = backAdWait
}
