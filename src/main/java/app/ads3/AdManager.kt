/*
 * Holds shared ad state, namely the top activity, the config and a pending callback, and runs the
 * ads SDK setup once. The synchronized initialize starts MobileAds.initialize on its first call
 * and queues every callback in pendingCallbacks. When the SDK reports completion, InitCallback
 * marks the state initialized, then runs and clears the queue, and any later call invokes its
 * callback at once. localize picks an ad unit id, and isAdDisabled combines a resource integer
 * with a remote config value.
 */
package app.ads3

import android.annotation.SuppressLint
import app.diagnostics.StringUtils
import android.content.Context
import app.analytics.AnalyticsBridge
import app.util3.CommonUtils
import app.prefs.AppFlags
import app.functions.ZeroArgFunction
import app.listeners.InitCompleteListener
import app.localization.LocalizationManager
import app.vars.AppVars
import com.google.android.gms.ads.MobileAds
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.activity.BaseBindingActivity
import emojigif.lovestickers.wasticker.gifsticker.R

@SuppressLint("StaticFieldLeak")
internal object AdManager {

    var topActivity: BaseBindingActivity<*,*>? = null

    var config: AdConfig?=null

    var pendingCallback: ads.InitCallback? = null

    // Initialization
    private var isInitialized = false
    private var isInitializing = false
    /**
     * The list's own lock is also used for iteration in InitCallback, which a synchronizedList
     * needs when it is walked with forEach.
     */
    private val pendingCallbacks: MutableList<ZeroArgFunction<kotlin.Unit>> = java.util.Collections.synchronizedList(mutableListOf())

    // MARK: - Localization

    fun localize(context: Context, adUnit: AdUnits.AdUnitPair?): String {
        // A null pair yields an empty id rather than throwing.
        if (adUnit == null) {
            return ""
        }

        val defaultAdUnitId = adUnit.first

        // Until the splash ad flag is set, the pair's first element is returned unchanged, and
        // LocalizationManager is consulted only after that.
        if (!AppFlags.splashAdShown) {
            return defaultAdUnitId
        }

        val localizedAdUnitId = LocalizationManager.localize(context, StringUtils.decodeText("", ""), adUnit.second, defaultAdUnitId)

        return localizedAdUnitId
    }

    // MARK: - Environment

    fun isAdDisabled(): Boolean {
        val context = MyApp.getAppContext()

        // Ads count as disabled when the resource integer is 1 or less, or when the config entry
        // differs from the expected text; a non-String entry makes the cast throw.
        return context.resources.getInteger(R.integer.e) <= 1 || (AnalyticsBridge.configValues[StringUtils.decodeText("", "")] as String?) != StringUtils.decodeText("", "")
    }

    // MARK: - Initialization

    @Synchronized
    fun initialize(context: Context, callback: ZeroArgFunction<kotlin.Unit>?) {
        // Once initialized, the callback runs right away on the caller's thread and is never
        // queued.
        if (isInitialized) {
            callback?.invoke()
            return
        }

        // A callback is queued before the in-progress check, so a caller arriving
        // mid-initialization is still notified when setup completes.
        callback?.let { pendingCallbacks.add(it) }

        if (isInitializing) {
            return
        }

        isInitializing = true

        try {
            // The device hash is stored before the SDK starts.
            if (AppVars.registerTestDevice) {
                CommonUtils.storeAndroidIdHash(context)
            }

            MobileAds.initialize(context, InitCompleteListener(InitCallback))
        } catch (e: Exception) {
            e.printStackTrace()
            // Only the in-progress flag is reset on failure; queued callbacks remain and run after
            // a later successful attempt.
            isInitializing = false
        }
    }

    // MARK: - InitCallback

    private object InitCallback : ZeroArgFunction<kotlin.Unit> {
        override fun invoke() {
            // This runs outside AdManager's monitor, so only the list lock guards the queue while
            // it is drained.
            isInitialized = true
            isInitializing = false

            synchronized(pendingCallbacks) {
                pendingCallbacks.forEach { it.invoke() }
                pendingCallbacks.clear()
            }
        }
    }

}
