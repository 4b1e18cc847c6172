/*
 * Sets up process-wide state when the app's main process starts. It records launch counters and
 * timestamps in preferences, configures logging, locale, analytics and device data, then starts a
 * Flutter engine and wires a set of message channels from Dart to native handlers. The companion
 * object holds the application instance, context, main-thread handler and thread id that other
 * code reads statically. Its context getter lazily fills appContext from instance and ends the
 * process if neither is available. Setup runs only when the process name equals the package name;
 * other processes just log their name.
 */
package com.evlalor.emojigif

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LoadAdCall

import com.bumptech.glide.Glide
import com.evlalor.emojigif.ad.AdLifecycleObserver

import app.ads3.ActivityLifecycleTracker
import app.ads3.AdRegistry
import analytics.ConfigStore
import analytics.AppUtils as EventTracker
import app.analytics.ActivityTracker
import app.analytics.AnalyticsBridge
import bridge.AnalyticsCallback
import app.analytics.CrashlyticsCallbacks
import bridge.DeviceCallback
import bridge.FileHostApi
import bridge.ListHostApi
import bridge.MainHostApi
import bridge.Navigator
import client.ServiceClient
import core.DensityUtils
import core.Logger
import device.DeviceStore
import app.device.DeviceUtils
import app.device.NativeAdLoadedCall
import files.FilePaths
import footer.FooterFactory
import app.tasks.CallbackAdapter
import handlers.IsAdLoadedCall
import listeners.ClientStateListener
import app.util2.AppUtils
import app.util2.LanguageManager
import media.SplashAdReadyCall
import packs.NativeAdFailedCall
import paths.ConfigValueCall
import app.prefs.PreferenceHelper
import refresh.RefreshContainer
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.drake.brv.BRV
import tasks.PrepareCompletedCall
import tasks.TaskScheduler
import app.diagnostics.StringUtils

import emojigif.lovestickers.wasticker.gifsticker.R

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class MyApp : Application() {

    companion object {
        /**
         * Set in onCreate only in the main process, so it stays null in every other process.
         */
        @JvmField var instance: MyApp? = null
        /**
         * Filled by the context getter on first read, then overwritten with the same application
         * context later in onCreate.
         */
        @JvmField var appContext: Context? = null
        /**
         * Handler on the main looper, created in onCreate for posting work to the UI thread.
         */
        @JvmField var mainHandler: Handler? = null
        /**
         * Thread id of the thread running onCreate, which is the main thread; 0 until onCreate
         * sets it.
         */
        @JvmField var mainThreadId = 0

        @JvmStatic
        val context: Context?
            get() {
                // When appContext is unset, it is copied from instance; if instance is null, or
                // the copy still yields null, the process is killed rather than handing out a
                // missing context.
                if (appContext == null) {
                    if (instance == null) {
                        android.os.Process.killProcess(android.os.Process.myPid())
                    } else {
                        appContext = instance?.applicationContext
                    }
                    if (appContext == null) {
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }
                }
                return appContext
            }

        @JvmStatic
        fun getAppContext(): Context = context!!

        @JvmStatic
        fun getInstance(): MyApp = instance!!
    }

    override fun onCreate() {
        super.onCreate()

        // the process name from the platform (API 28+), else from /proc/<pid>/cmdline
        val processName: String? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) getProcessName() else try {
            val pid = android.os.Process.myPid()
            val cmdlinePath = "/proc/$pid/cmdline"
            BufferedReader(FileReader(File(cmdlinePath))).let { reader ->
                val line = reader.readLine().trim { it <= ' ' }
                reader.close()
                line
            }
        } catch (e: Exception) {
            // Any failure, including an empty file where readLine returns null, gives a null name,
            // which skips all setup below.
            e.printStackTrace()
            null
        }
        // Records whether the main-process branch ran; it only decides the log at the end.
        var isAllow = false
        // Initialise only in the main process
        if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, packageName)) {
            isAllow = true
            // Set first so the context getter can fall back to it during the steps below.
            instance = this
            if (resources == null) {
                android.os.Process.killProcess(android.os.Process.myPid())
            }

            // Read-increment-write launch counter: a stored 4 becomes 5, and a missing key reads
            // 0, so the first launch stores 1.
            val openCount = PreferenceHelper.getPrefs(this)!!.getInt("OpenTime", 0) + 1
            PreferenceHelper.getPrefs(this)!!.edit().putInt("OpenTime", openCount).apply()
            PreferenceHelper.getPrefs(this)!!.edit().putLong("DetailAdShowTime", 0).apply()
            // Measured on the monotonic elapsedRealtime clock, which counts from boot and ignores
            // wall-clock changes.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            PreferenceHelper.getPrefs(this)!!.edit().putLong("EntryTime", elapsedRealtime).apply()
            if (DensityUtils.isDebuggable(this)) {
                Logger.debugMode = true
            }
            val basePath = AppUtils.basePath
            run {
                // Going through the context getter here fills appContext from instance, since
                // appContext is not yet assigned; a missing key reads as -1.
                val consentStatus =
                    PreferenceHelper.getPrefs(context)!!.getInt(
                        "ConsentStatus",
                        -1
                    )
                if (consentStatus == 2) {
                    Logger.enabled = false
                    val logger = Logger.getInstance()
                    if (Logger.enabled) {
                        logger.start()
                    }
                }
            }

            // Resource value 1 gives true; any other value gives false.
            Logger.resourceFlag = resources.getInteger(R.integer.e) == 1
            appContext = applicationContext
            mainHandler = Handler(Looper.getMainLooper())
            mainThreadId = android.os.Process.myTid()
            try {
                // Created once per process; a throw from its constructor is printed and startup
                // continues.
                if (StringUtils.instance == null) {
                    StringUtils.instance = StringUtils()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            val root = FilePaths.root
            // getExternalFilesDir returns null when shared storage is unavailable; externalRoot
            // then keeps its earlier value.
            val externalDir = getExternalFilesDir("")
            if (externalDir != null) {
                FilePaths.externalRoot = externalDir.absolutePath
            }

            val savedIndex = LanguageManager.getSavedLanguageIndex()
            LanguageManager.applyLocale(this, savedIndex)
            val registration = LoadAdCall()
            // The class lock keeps two threads running this block from both creating an
            // EventTracker.
            synchronized(EventTracker::class.java) {
                if (EventTracker.instance == null) {
                    EventTracker.instance = EventTracker()
                }
            }
            // Event tags are initialised when the scheduler config looks fresh, meaning never
            // updated (lastUpdate -1) or a zero count; a throw while reading it counts as not
            // fresh.
            val shouldInitEventTag = try {
                TaskScheduler.getInstance().config.lastUpdate == -1L || TaskScheduler.getInstance().config.count == 0
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }

            ConfigStore.register(registration)
            if (shouldInitEventTag) {
                EventTracker.initEventTag(this)
            }

            val adTypeKeys = AdRegistry.adTypeKeys
            val listener = AdRegistry.flutterListener
            AnalyticsBridge.application = this
            // Kept afterwards in AnalyticsBridge.engine, so the engine lives for the process
            // rather than for any activity.
            val flutterEngine = FlutterEngine(this)
            val appBundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath()
            // The entrypoint pairs the bundle path from the Flutter loader with a name returned by
            // StringUtils.decodeText.
            val entrypoint =
                DartExecutor.DartEntrypoint(
                    appBundlePath,
                    StringUtils.decodeText("", "")
                )
            try {
                val deviceContext = applicationContext
                // Defaults of -1 and empty string stand for a missing index and value.
                DeviceStore.cachedIndex =
                    DeviceStore.getPrefs(deviceContext).getInt(StringUtils.decodeText("", ""), -1)
                val storedValue =
                    DeviceStore.getPrefs(deviceContext).getString(StringUtils.decodeText("", ""), "")
                // A null from prefs is stored as empty so the length check below never sees null.
                DeviceStore.cachedValue = storedValue ?: ""
                DeviceUtils.values.put(StringUtils.decodeText("", ""), DeviceStore.cachedValue)
                DeviceStore.sync(deviceContext)
                // If either value is missing, a ServiceClient connection is started and its
                // ClientStateListener gets the client and context.
                if (DeviceStore.cachedIndex == -1 || DeviceStore.cachedValue.length <= 0) {
                    val client = ServiceClient(deviceContext)
                    client.startConnection(ClientStateListener(client, deviceContext))
                }
            } catch (e: Exception) {
                // Any exception here is printed and startup continues without the device data.
                e.printStackTrace()
            }
            DeviceUtils.callback = DeviceCallback.INSTANCE
            // The Dart argument list is the ad type keys followed by one item derived from the
            // signing signature.
            val entrypoints: MutableList<String> = adTypeKeys.toMutableList()
            entrypoints.add(
                try {
                    @SuppressLint("PackageManagerGetSignatures") val signatures = packageManager!!.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES
                    ).signatures
                    // The hashCode of the first signature is appended as text; a null or empty
                    // array, or a missing package, falls back to a decodeText value instead.
                    if (signatures != null && signatures.isNotEmpty()) {
                        signatures[0].hashCode().toString()
                    } else {
                        StringUtils.decodeText("", "")
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    StringUtils.decodeText("", "")
                }
            )
            flutterEngine.dartExecutor.executeDartEntrypoint(
                entrypoint,
                entrypoints
            )
            // Engine, listener and navigator are stored on AnalyticsBridge so code outside this
            // class reaches the same Dart side.
            AnalyticsBridge.engine = flutterEngine
            AnalyticsBridge.listener = listener
            val navigator = Navigator(flutterEngine.dartExecutor)
            AnalyticsBridge.navigator = navigator
            // ActivityTracker gets the navigator built on this engine's executor.
            registerActivityLifecycleCallbacks(ActivityTracker(navigator))
            // Read back from AnalyticsBridge; each of the eleven channels below pairs a name from
            // decodeText with a codec from MainHostApi, ListHostApi or FileHostApi and one
            // handler.
            val binaryMessenger = AnalyticsBridge.engine?.dartExecutor
            if (binaryMessenger != null) {
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), MainHostApi.codec, null)
                    .setMessageHandler(CrashlyticsCallbacks())
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), MainHostApi.codec, null)
                    .setMessageHandler(PrepareCompletedCall())
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), MainHostApi.codec, null)
                    .setMessageHandler(CallbackAdapter())
                BasicMessageChannel(
                    binaryMessenger,
                    StringUtils.decodeText("", ""),
                    MainHostApi.codec,
                    null
                ).setMessageHandler(AnalyticsCallback())
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), MainHostApi.codec, null)
                    .setMessageHandler(SplashAdReadyCall())
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), MainHostApi.codec, null)
                    .setMessageHandler(NativeAdLoadedCall())
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), ListHostApi.codec, null)
                    .setMessageHandler(LoadAdCall())
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), ListHostApi.codec, null)
                    .setMessageHandler(IsAdLoadedCall(5))
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), ListHostApi.codec, null)
                    .setMessageHandler(androidx.viewpager2.adapter.IsAdEnabledCall())
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), FileHostApi.codec, null)
                    .setMessageHandler(ConfigValueCall())
                BasicMessageChannel(binaryMessenger, StringUtils.decodeText("", ""), FileHostApi.codec, null)
                    .setMessageHandler(NativeAdFailedCall(7))
            }

            val currentBasePath = AppUtils.basePath
            run {
                // ctx comes from the context getter, which already holds appContext at this point.
                val ctx = context
                PreferenceHelper.getPrefs(ctx)!!.edit()
                    .putLong("OpenAdShowTime", 0)
                    .apply()
                // One BooleanRef is shared by the process lifecycle observer and the activity
                // tracker, so a flag set by one is seen by the other.
                val inRecentsScreen = kotlin.jvm.internal.Ref.BooleanRef()
                ProcessLifecycleOwner.get().lifecycle.addObserver(
                    AdLifecycleObserver(
                        this,
                        inRecentsScreen
                    )
                )
                registerActivityLifecycleCallbacks(
                    ActivityLifecycleTracker(inRecentsScreen)
                )
            }

            BRV.modelId = 2
            // Installs FooterCreator as the default refresh footer factory.
            RefreshContainer.setDefaultRefreshFooterCreator(FooterCreator())
        }

        // Only processes other than the main one reach this log, identified by their name.
        if (!isAllow) {
            Logger.log("Application", "processName = $processName")
        }

    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Forwards the trim level to Glide so it can shrink its memory caches; this runs in every
        // process, not just the main one.
        Glide.get(this).trimMemory(level)
    }

    /**
     * Returns a plain ClassicsFooter for every request and ignores the layout argument.
     */
    class FooterCreator : FooterFactory {
        override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter = ClassicsFooter(context)
    }
}
