/*
 * Runs the launch screen. It checks the app signature twice, records first-run, version and
 * user-id data in preferences, may start an update-check service or show an update dialog,
 * requests consent information, and plays a Lottie animation whose coroutine in initLottieLayout
 * drives the splash-ad step. The activity registers itself as LaunchNavigator.current and is
 * handed to initLottieLayout, which can call back into showAdThenToNextPage or goToNextPage.
 * Leaving the screen depends on three flags: enableNext (minimum delay passed), hasShowAd (ad
 * already shown) and hasFocus (window focused). Each lifecycle callback checks them in turn, and
 * the first two are saved across recreation.
 */
package com.evlalor.emojigif.activity

import app.ads3.AdManager
import app.ads3.TextProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.LayoutLaunchDefaultBinding
import com.evlalor.emojigif.vm.NoViewModel
import core.DensityUtils
import core.Logger
import common.NetworkUtils
import config.AppController
import analytics.PrefsHelper
import consent.ConsentCallback
import consent.ConsentManager
import consent.ConsentUpdateFailureListener
import consent.ConsentUpdateSuccessListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.prefs.AppFlags
import app.prefs.PreferenceHelper
import dialog.showUpdateDialog
import emojigif.lovestickers.wasticker.gifsticker.R
import integrity.SignatureVerifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launch.LaunchNavigator
import org.json.JSONObject
import repository.StickerRepository
import security.SignatureChecker
import service.UpdateCheckService
import app.ui.sticker.initLottieLayout
import app.diagnostics.StringUtils
import app.tasks.ActionTask
import app.utils.AppUtils as AnalyticsHelper
import update.UpdateConfig
import app.util2.AppUtils
import app.util2.ToastHelper
import java.util.Arrays
import java.util.TimeZone
import java.util.UUID

/**
 * Launch screen that shows the splash ad before opening the sticker pack list.
 */
class DummyActivity : BaseBindingActivity<LayoutLaunchDefaultBinding, NoViewModel>(), LaunchNavigator {
    /**
     * True only on API 30 to 32 when the manufacturer matches one of five names. On these devices
     * the minimum delay becomes 2500 ms instead of 1000 ms, and showing the ad waits for window
     * focus.
     */
    val isSpecialDevice = Build.VERSION.SDK_INT in 30..32 &&
            (Build.MANUFACTURER.equals(StringUtils.decodeText("", ""), ignoreCase = true)
                    || Build.MANUFACTURER.equals(StringUtils.decodeText("", ""), ignoreCase = true)
                    || Build.MANUFACTURER.equals(StringUtils.decodeText("", ""), ignoreCase = true)
                    || Build.MANUFACTURER.equals(StringUtils.decodeText("", ""), ignoreCase = true)
                    || Build.MANUFACTURER.equals(StringUtils.decodeText("", ""), ignoreCase = true))
    /**
     * Captured when the activity is constructed, using elapsedRealtime so wall-clock changes do
     * not affect it; goToNextPage measures minDelay from this point.
     */
    val startTime = SystemClock.elapsedRealtime()
    val minDelay = if (isSpecialDevice) {
        2500L
    } else {
        1000L
    }
    /**
     * Coroutine running initLottieLayout; both navigator callbacks cancel it so the
     * animation-driven ad step stops once a decision is made.
     */
    var adJob: Job? = null
    /**
     * Set once the next page may open; while hasFocus is false, opening is left to onResume or
     * onWindowFocusChanged.
     */
    var enableNext:Boolean = false
    /**
     * Mirrors window focus and is also cleared in onPause, so a delayed goToNextPage does not open
     * the list while the screen is in the background.
     */
    var hasFocus:Boolean = false
    /**
     * Prevents the splash ad from being shown more than once, including after recreation.
     */
    var hasShowAd:Boolean = false

    override val logTag: String get() {
        return LOG_TAG
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.bu)

        // Integrity check; fails hard on mismatch
        try {
            // Takes the 31-character slice [2136, 2167) of the signature string; if the string is
            // shorter, substring throws and the catch below also calls fail().
            val input = SignatureChecker.getSignature(this).substring(2136, 2167)
            val hashBytes = input.toByteArray()
            val storedHashBytes = "".toByteArray()
            // The parity of the current time picks the comparison: a byte-by-byte loop up to a
            // bound from nextIndex, or a full Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                val bound = SignatureChecker.nextIndex(hashBytes.size / 2)
                // The sentinel stays 0x8000000 unless a mismatch sets it to 16; the xor is zero
                // only for the unchanged sentinel, e.g. 16 xor 0x8000000 = 0x8000010, which is
                // nonzero and calls fail().
                var result = 0x8000000
                for (i in 0..bound) {
                    if (hashBytes[i] != storedHashBytes[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(storedHashBytes, hashBytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        try {
            // Same scheme as the first check, using SignatureVerifier and the slice [1777, 1808).
            val input1 = SignatureVerifier.getSignature(this).substring(1777, 1808)
            val hashBytes = input1.toByteArray()
            val storedHashBytes = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val bound = SignatureVerifier.nextIndex(hashBytes.size / 2)
                var result = 0x8000000
                for (i in 0..bound) {
                    if (hashBytes[i] != storedHashBytes[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(storedHashBytes, hashBytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        // When this instance is not the root of its task, it only initializes AdManager and
        // finishes, skipping all launch setup.
        if (!isTaskRoot) {

            AdManager.initialize(this, null)

            Logger.log(LOG_TAG, "!isTaskRoot, finish " + Process.myPid())
            finish()
            return
        }

        StringUtils.decodeText("", "")
        // onDestroy clears this reference only if it still points to this instance, so a newer
        // launch screen keeps its registration.
        LaunchNavigator.current = this

        // Restoring both flags after recreation keeps the ad from showing twice and keeps a passed
        // delay passed.
        if (bundle != null) {
            enableNext = bundle.getBoolean(StringUtils.decodeText("", ""))
            hasShowAd = bundle.getBoolean(StringUtils.decodeText("", ""))
        }
        // Written only when absent (read as 0), so the first launch time is kept.
        if (PreferenceHelper.getPrefs(this).getLong("FirstEnterTime", 0L) == 0L) {
            PreferenceHelper.getPrefs(this).edit().putLong("FirstEnterTime", System.currentTimeMillis()).apply()
        }
        // Logger directory and name are set before getInstance and start so the logger uses them.
        val logDir: String = AppUtils.getStorageDir(this)
        val logExtraTxt = StringUtils.decodeText("", "")
        Logger.logDir = logDir
        Logger.logName = logExtraTxt
        val logger = Logger.getInstance()
        if (Logger.enabled) {
            logger.start()
        }
        Logger.log(LOG_TAG, "onCreate PID=" + Process.myPid())
        val repository = StickerRepository.getInstance()
        // The task goes on the shared serial executor, which runs queued tasks one at a time off
        // the main thread.
        AsyncTask.SERIAL_EXECUTOR.execute(ActionTask(repository, 2))
        val serverUrl = StringUtils.decodeText("", "")

        val applicationContext = applicationContext
        UpdateConfig.testMode = false
        try {
            // AppController.init runs only while no server_url is stored; a failure is printed and
            // launch continues.
            if (!PrefsHelper.get(applicationContext).contains("server_url")) {
                AppController.init(applicationContext)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        UpdateConfig.appVersionCode = 22301
        // The stored server URL is overwritten only when the decoded value is non-empty.
        if (serverUrl != "") {
            PrefsHelper.get(applicationContext).edit().putString("server_url", serverUrl).apply()
        }
        PrefsHelper.get(applicationContext).edit().putInt("request_version", 2).apply()
        PrefsHelper.get(applicationContext).edit().putString("extends_request_data", null).apply()

        // Becomes true whenever the stored app_version_code differs from 22301, including the
        // first run, when it reads 0.
        var changedVersionCode = false
        try {
            val oldVersion = PrefsHelper.get(applicationContext).getInt("app_version_code", 0)
            val newVersionCode = UpdateConfig.appVersionCode
            if (oldVersion != newVersionCode) {
                PrefsHelper.get(applicationContext).edit().putInt("app_version_code", newVersionCode).apply()
                changedVersionCode = true
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        try {
            val currentTime = System.currentTimeMillis()
            val postTime = PrefsHelper.get(applicationContext).getLong("last_post_time", 0L)
            // The service starts once more than update_interval days (default 5, i.e. 432,000,000
            // ms) have passed since last_post_time, or when the version code changed. With no
            // stored post time (0), the condition holds immediately.
            if (currentTime - (PrefsHelper.get(applicationContext).getInt("update_interval", 5) * 24 * 3600 * 1000L + postTime) > 0 || changedVersionCode) {
                val service = Intent(applicationContext, UpdateCheckService::class.java)
                applicationContext.startService(service)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // A zero build-time resource crashes the launch on purpose.
        if (applicationContext.resources.getInteger(R.integer.e) == 0) {
            throw IllegalArgumentException("Please set build_time in app build.gradle.")
        }

        // Counter logic: at 0 or 6 the prompt is checked and the counter is left unchanged; below
        // 7 otherwise (1 to 5, or negative) it is incremented with no prompt; at 7 or more nothing
        // happens. For example, 3 is stored as 4. The do-while(false) runs exactly once, and break
        // only leaves it.
        val lastCount = PrefsHelper.get(this).getInt("update_later_count", 0)
        var update = false
        do {
            if (lastCount == 0 || lastCount == 0x6) {
                update = true
                break
            } else if (lastCount < 0x7) {
                PrefsHelper.get(this).edit().putInt("update_later_count", (lastCount + 1)).apply()
                update = false
                break
            } else {
                update = false
            }
        } while (false)

        // The label lets return@checkUpdate abandon the update prompt without returning from
        // onCreate.
        if (update) run checkUpdate@{
            val updateInfo = PrefsHelper.get(this).getString("updateinfoCode", "")
            if (!updateInfo.isNullOrEmpty()) {
                try {
                    val json = JSONObject(updateInfo)

                    // Below Android R, the prompt is skipped if the package named in the update
                    // info is installed. A failed lookup counts as not installed; it is logged and
                    // the prompt logic continues.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Skip the update prompt when the package in the update info is installed
                        val pkgName = json.getString("package")
                        val packageInfo = try {
                            packageManager.getPackageInfo(pkgName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                        } catch (ex: Throwable) {
                            null
                        }
                        if (packageInfo == null) {
                            Log.e("AppUtils", "" + pkgName)
                        } else {
                            return@checkUpdate
                        }
                    }

                    val code = json.getInt("type")
                    // Only types 1 and 3 prompt, and only when update_ver is newer than the stored
                    // update_version. Any JSON error is reported and the prompt is skipped.
                    if (code == 1 || code == 3) {
                        val version = json.getInt("update_ver")
                        if (version > PrefsHelper.get(this).getInt("update_version", 0)) {
                            val url = json.optString("url_market")
                            val info = json.optString("info")
                            val title = json.optString("title")
                            showUpdateDialog(this@DummyActivity, url, title, info, version, false)
                        }
                    }
                } catch (ex: Throwable) {
                    AppUtils.reportException(ex)
                }
            }
        }

        val consentManager = ConsentManager.get()
        val consentListener = ConsentListener()
        val appContext = getApplicationContext()
        // The callback is attached before the request so the success and failure listeners can
        // reach it. A synchronous exception is routed to onError, which performs the same teardown
        // as a failed request.
        consentManager.callback = consentListener
        try {
            FirebaseCrashlytics.getInstance().log("ConsentManager init...")
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(appContext)
            consentManager.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                ConsentUpdateSuccessListener(consentManager, appContext, consentListener),
                ConsentUpdateFailureListener(appContext, consentListener)
            )
        } catch (e: Throwable) {
            AppUtils.reportException(e)
            consentListener.onError("init exception " + e.message)
        }

        // Falls back to 0 if the own package cannot be read.
        val version: Int = try {
            this.packageManager.getPackageInfo(this.packageName, 0).versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        // The Int.MAX_VALUE default makes the comparison false on the first run. Later, a newer
        // installed version plus an OpenTime above 1 marks the user as an update user; the stored
        // code is then overwritten on every launch.
        if (PreferenceHelper.getPrefs(this).getInt("CollageVersionCode", Int.MAX_VALUE) < version) {
            if (PreferenceHelper.getPrefs(this).getInt("OpenTime", 0) > 1) {
                PreferenceHelper.getPrefs(this).edit().putBoolean("isUpdateUser", true).apply()
            }
        }

        PreferenceHelper.getPrefs(this).edit().putInt("CollageVersionCode", version).apply()
        // A value of -1 means no new-user record exists. The record is 1 when a uuid already
        // exists and the current version otherwise, so this must run before the uuid is created
        // below.
        if (PreferenceHelper.getPrefs(this).getInt("NewUserVersion", -1) == -1) {
            AnalyticsHelper.logFirebaseEvent(this, EventName.NewUser, StringUtils.decodeText("", ""))
            AppUtils.isNewUser = true
            val newUserVersion = if (PreferenceHelper.getPrefs(this).getString("uuid", "") != "") {
                1
            } else {
                version
            }

            PreferenceHelper.getPrefs(this).edit().putInt("NewUserVersion", newUserVersion).apply()
        }

        // The uuid is generated once and reused by later launches and the log line below.
        if (PreferenceHelper.getPrefs(this).getString("uuid", "") == "") {
            val uuid = UUID.randomUUID().toString()
            PreferenceHelper.getPrefs(this).edit().putString("uuid", uuid).apply()
        }
        Logger.log(LOG_TAG, StringUtils.decodeText("", "") + DensityUtils.getDensityInfo(this) + StringUtils.decodeText("", "") + Build.VERSION.RELEASE + StringUtils.decodeText("", "") + Build.MODEL + StringUtils.decodeText("", "") + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + StringUtils.decodeText("", "") + PreferenceHelper.getPrefs(this).getString("uuid", "") + StringUtils.decodeText("", "") + System.currentTimeMillis())

        if (!PreferenceHelper.getPrefs(this).getBoolean("isUpdateUser", false)) {

            Logger.log(LOG_TAG, StringUtils.decodeText("", ""))
        }


        val hasNet = NetworkUtils.isConnected(this)
        Logger.log(LOG_TAG, "onCreate hasNet = " + hasNet)
        // The stored integer (default 2 * 50 = 100) is multiplied by 1000, giving 100,000 when
        // unset, and is passed to initLottieLayout.
        val adDelay = PrefsHelper.getInt(MyApp.getInstance(), StringUtils.decodeText("", ""), StringUtils.decodeText("", ""), (2 * 50)) * 1000
        val animView = findViewById<LottieAnimationView>(R.id.ou)!!
        animView.playAnimation()
        // Launched in lifecycleScope so it is cancelled with the activity; it receives this
        // activity as the navigator.
        adJob = lifecycleScope.launch { initLottieLayout(adDelay, animView, this@DummyActivity) }
        // Having no network only shows a toast; the launch flow still continues.
        if(!hasNet){
            ToastHelper.Toast(getString(R.string.no_network_toast))
        }
    }
    override fun onPause() {
        super.onPause()
        hasFocus = false
    }
    override fun onDestroy() {
        super.onDestroy()
        if (LaunchNavigator.current == this) LaunchNavigator.current = null
    }

    /**
     * Before either flag is set, a loaded ad is shown once. After that, any resume opens the list,
     * such as returning from the shown ad.
     */
    override fun onResume() {
        super.onResume()
        Logger.log(LOG_TAG, "onResume, enableNext = $enableNext, hasShowAd = $hasShowAd")
        if (!enableNext && !hasShowAd) {
            val splashAd = TextProvider
            if (splashAd.isLoaded()) {
                hasShowAd = true
                splashAd.show(this)
            }
        } else {
            openStickerPackList()
        }
    }

    /**
     * Saves both flags so onCreate can restore them after recreation.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putBoolean(StringUtils.decodeText("", ""), enableNext)
        bundle.putBoolean(StringUtils.decodeText("", ""), hasShowAd)

    }
    /**
     * On special devices, focus gain also drives navigation and the ad, alongside onResume;
     * elsewhere it only records focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.hasFocus = hasFocus

        if (isSpecialDevice && hasFocus) {
            val splashAd = TextProvider
            Logger.log(LOG_TAG, "onWindowFocusChanged, enableNext = $enableNext, hasAd = ${splashAd.isLoaded()}")
            if (enableNext) {
                if (!isFinishing) openStickerPackList()
            } else if (splashAd.isLoaded() && !hasShowAd) {
                hasShowAd = true
                splashAd.show(this)
            }
        }
    }

    /**
     * Cancels the ad job, then runs the block each time the activity reaches RESUMED. It shows the
     * ad once, except on special devices without focus. Navigation itself comes later through
     * onResume, because hasShowAd is now true.
     */
    override fun showAdThenToNextPage() {
        adJob?.cancel()
        if(isFinishing){
            return
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED){
                withContext(Dispatchers.Main){
                    if(!hasShowAd){
                        if(!(isSpecialDevice && !hasFocus)){
                            TextProvider.show(this@DummyActivity)
                            hasShowAd = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Enforces minDelay from startTime. For example, a call 400 ms after start on a regular device
     * waits 600 ms. Without focus it only sets enableNext, and a later onResume or focus gain
     * opens the list.
     */
    override fun goToNextPage() {
        adJob?.cancel()
        val curTime = SystemClock.elapsedRealtime()
        if (curTime - startTime >= minDelay) {
            enableNext = true
            if (hasFocus) {
                openStickerPackList()
            }
        } else {
            lifecycleScope.launch {
                delay(minDelay - (curTime - startTime))
                enableNext = true
                if (hasFocus) {
                    openStickerPackList()
                }
            }
        }
    }

    /**
     * Publishes whether the ad was shown, chooses the next screen, and finishes so Back does not
     * return to the launch screen.
     */
    fun openStickerPackList() {
        AppFlags.splashAdShown = this.hasShowAd
        val intent = Intent().apply {
            setClass(this@DummyActivity, StickerPackListActivity::class.java)
            // Until a language is chosen on the language screen, it opens in place of the list.
            if (!PreferenceHelper.getPrefs(this@DummyActivity).getBoolean("isLanguageSelected", false)) setClass(this@DummyActivity, MultilingualActivity::class.java)
            putExtra(StringUtils.decodeText("", ""),true)
        }
        startActivity(intent)
        finish()
    }

    companion object {
        val LOG_TAG: String = StringUtils.decodeText("", "")
        /**
         * Process-wide flag set by ConsentListener when consent is obtained.
         */
        var consentObtained = false
    }

    /**
     * Consent outcomes: obtaining consent sets the flag and wakes the pending ad callback. An
     * error drops that callback, and both an error and a status change reset the ConsentManager
     * singleton so the next get() starts fresh.
     */
    class ConsentListener: ConsentCallback{
         override fun onConsentObtained() {
            consentObtained = true
            AdManager.pendingCallback?.onReady()
        }

        override fun onError(errorMessage: String) {
            AdManager.pendingCallback = null
            val manager = ConsentManager.get()
            manager.consentInformation = null
            manager.consentForm = null
            manager.callback = null
            ConsentManager.instance = null
        }

        /**
         * The status is persisted under ConsentStatus. Status 2 disables the logger, so the start
         * call below is skipped.
         */
        override fun onStatusChanged(consentStatus: Int) {
            PreferenceHelper.getPrefs(MyApp.getInstance()).edit().putInt("ConsentStatus", consentStatus).apply()
            if(consentStatus == 2){
                Logger.enabled = false
                val logger = Logger.getInstance()
                if (Logger.enabled) {
                    logger.start()
                }
            }
            val manager = ConsentManager.get()
            manager.consentInformation = null
            manager.consentForm = null
            manager.callback = null
            ConsentManager.instance = null
        }
    }


}
