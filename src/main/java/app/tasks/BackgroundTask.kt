/*
 * Dispatches on kind to one of eight jobs, and each casts the untyped target to the type it needs.
 * The jobs touch a Navigator, an activity menu, emoji font metadata, activity recreation, an
 * ActionTask, a View tag, a function and a side sheet. The font branch reads h under the lock held
 * in the loader's d and ends by calling the loader's b after both success and failure. The
 * recreate branch chooses between the platform call and a reflective path by API level.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.emoji2.text.g_2
import androidx.emoji2.text.m_2
import androidx.emoji2.text.n_2
import androidx.emoji2.text.o_2
import app.compat.RecreateHelper
import app.compat.TokenCheck
import app.compat.UnregisterCallbacks
import app.fonts.FontResult
import app.functions.OneArgFunction
import app.trace.Tracing
import app.typeface.FontFiles
import app.typeface.TypefaceLoader
import com.google.android.material.sidesheet.SideSheetBehavior
import emojigif.lovestickers.wasticker.gifsticker.R.id as ViewIds
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundTask(private val target: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as Navigator).setActive(true)
            1 -> (target as ComponentActivity).invalidateMenu()
            2 -> {
                val loader = target as m_2.b_2
                // If h is null the task returns before any fetch, and neither the success nor the
                // failure branch below runs.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val result: FontResult = loader.d()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Only result code 0 builds metadata. Any other code, 2 included, reaches the
                    // throw below and is reported through the catch as a failure.
                    if (resultCode == 0) {
                        val metadata: o_2 = try {
                            // The trace sections nest: the outer one covers building the typeface
                            // and mapping the file, and the inner one covers creating o_2. Each
                            // finally closes its own section even when a step throws.
                            Tracing.Impl.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val typefaceResult: Typeface? = TypefaceLoader.impl.createFromFonts(loader.a, arrayOf(result), 0)
                            val buffer: MappedByteBuffer? = FontFiles.mapFile(loader.a, result.uri)
                            if (buffer == null || typefaceResult == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                Tracing.Impl.begin("EmojiCompat.MetadataRepo.create")
                                o_2(typefaceResult, n_2.a(buffer))
                            } finally {
                                Tracing.Impl.end()
                            }
                        } finally {
                            Tracing.Impl.end()
                        }
                        synchronized(loader.d) {
                            val callback: g_2.h_2? = loader.h
                            if (callback != null) {
                                callback.b(metadata)
                            }
                        }
                        loader.b()
                        return
                    }
                    throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        val callback: g_2.h_2? = loader.h
                        if (callback != null) {
                            callback.a(t)
                        }
                    }
                    loader.b()
                }
            }
            3 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 the platform recreate is used directly. Below that level a
                    // reflective path is tried first.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        val relaunch: Method? = RecreateHelper.relaunchMethod
                        // On API 26 and 27 the reflective path needs the relaunch method. On other
                        // levels below 28 it needs only one of the two stop methods.
                        val ok = if (sdk == 26 || sdk == 27) relaunch != null else true
                        if (ok && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                            try {
                                val mLifecycleRegistry = RecreateHelper.registryField.get(activity)
                                if (mLifecycleRegistry != null) {
                                    val mResources = RecreateHelper.resourcesField.get(activity)
                                    if (mResources != null) {
                                        val application = activity.application
                                        val callback = RecreateHelper.LifecycleCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(callback)
                                        val handler = RecreateHelper.mainHandler
                                        // The callback is registered and a TokenCheck is posted
                                        // before the relaunch. UnregisterCallbacks is posted in
                                        // finally, so the callback is removed even if the relaunch
                                        // throws. The return after it keeps the plain recreate
                                        // below from running a second time.
                                        handler.post(TokenCheck(callback, mLifecycleRegistry))
                                        try {
                                            if (sdk == 26 || sdk == 27) {
                                                relaunch!!.invoke(mResources, mLifecycleRegistry, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(UnregisterCallbacks(application, callback))
                                        }
                                        return
                                    }
                                }
                            } catch (t: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            4 -> {
                // A core size of 0, at most one thread and a 0 ms keep-alive mean the thread ends
                // once the queue is empty. The executor is not kept, so each run builds a new one.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()).execute(ActionTask(target as Context?, 1))
            }
            5 -> (target as View).setTag(ViewIds.fw, true)
            6 -> {
                val function = target as OneArgFunction
                function.invoke(false)
            }
            else -> {
                val dispatcher = target as SideSheetBehavior.c_2
                dispatcher.b = false
                val behavior = dispatcher.`this$0`
                val state = behavior.i
                // b is cleared first. While state's continueSettling returns true, a is called
                // with the dispatcher's own a. Otherwise, when the behavior's h equals 2, the
                // behavior's s gets a.
                if (state != null && state.continueSettling()) {
                    dispatcher.a(dispatcher.a)
                } else if (behavior.h == 2) {
                    behavior.s(dispatcher.a)
                }
            }
        }
    }
}
