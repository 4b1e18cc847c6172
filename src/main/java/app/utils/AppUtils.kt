/*
 * Groups helpers used across the app: precondition checks that throw standard exceptions, small
 * numeric and comparison utilities, extraction of encrypted assets into app storage, and Firebase
 * Analytics logging. The analytics helpers write a local log line first and only then decide
 * whether to send anything, so skipped events still appear in the logs.
 */
package app.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.diagnostics.StringUtils
import app.util2.AppUtils as AppMonitor
import com.common.utils.DeUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.evlalor.emojigif.analytics.EventName
import common.FileCopier
import core.Logger
import errors.MissingAssetException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object AppUtils {

    @JvmField
    var instance: AppUtils? = null

    @JvmField
    var thread: Thread? = null

    @JvmField
    var storedValue: Int = -1

    /**
     * Throws NullPointerException with the given message for null; any non-null value passes.
     */
    fun checkNotNull(value: Any?, errorMessage: String) {
        if (value == null) {
            throw NullPointerException(errorMessage)
        }
    }

    fun checkArgument(expression: Boolean, errorMessage: String) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    /**
     * Zero is accepted; only negative sizes throw, and the exception has no message.
     */
    fun checkNonNegative(size: Int) {
        if (size < 0) {
            throw IllegalArgumentException()
        }
    }

    /**
     * The lower bound is checked first, so when min > max, e.g. clamp(5, 10, 3), the result is min
     * (10).
     */
    fun clamp(value: Int, min: Int, max: Int): Int {
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    /**
     * Null sorts before any value. Two nulls, or the same reference twice, compare as 0 without
     * calling compareTo.
     */
    fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = when {
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }

    /**
     * Euclidean distance computed in double and then narrowed, e.g. (0,0) to (3,4) gives 5.0.
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
        Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

    fun isOneOrTwo(value: Int): Boolean = value == 1 || value == 2

    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /**
     * Returns the existing file when it already has non-zero length. Otherwise it decrypts the
     * asset whose name is built from fileName, a separator and assetName, and writes the result to
     * the file. An IOException is reported and yields null. When decryption returns null, a
     * MissingAssetException is reported but the File is still returned, so it may not exist or may
     * be empty.
     */
    @JvmStatic
    fun extractAssetFile(context: Context, fileName: String, assetName: String): File? {
        val dirName = FileCopier.getDir(context, fileName)
        val assetFile = File(dirName, assetName)
        if (!assetFile.exists() || assetFile.length() <= 0L) {
            try {
                val decryptedData = DeUtils.aesDecrypt(context, context.assets, "$fileName${StringUtils.decodeText("", "")}$assetName")
                if (decryptedData != null) {
                    // Writes the whole buffer. use closes the stream even if write throws, and
                    // that IOException reaches the catch below.
                    FileOutputStream(assetFile).use { fos -> fos.write(decryptedData, 0, decryptedData.size) }
                } else {
                    Logger.log(
                        StringUtils.decodeText("", ""),
                        "${StringUtils.decodeText("", "")}$fileName${StringUtils.decodeText("", "")}$assetName"
                    )
                    AppMonitor.reportException(MissingAssetException("${StringUtils.decodeText("", "")}$fileName${StringUtils.decodeText("", "")}$assetName"))
                }
            } catch (e: IOException) {
                AppMonitor.reportException(e)
                return null
            }
        }
        return assetFile
    }

    /**
     * A null context is dropped silently, with no local log line.
     */
    fun logAdEvent(context: Context?, content: String) {
        if (context == null) return
        logFirebaseEvent(context, EventName.AD, content)
    }

    @JvmStatic
    fun logFirebaseEvent(context: Context, event: EventName, content: String?) {
        Logger.log("FbAnalyticsUtils", "${event.name}/$content")
        // Null or empty content is logged locally but not sent.
        if (TextUtils.isEmpty(content)) {
            return
        }
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val param = Bundle()
        // Content is non-null past the check above and is cut to its first 100 characters, so 150
        // characters become 100.
        val truncContent = if (content!!.length > 100) content.substring(0, 100) else content
        param.putString("Content", truncContent)
        firebaseAnalytics.logEvent(event.name, param)
    }

    @JvmStatic
    fun logSelectContent(context: Context?, actionType: String?, itemId: String?) {
        Logger.log("FbAnalyticsUtils", "$actionType/$itemId")
        // An empty action type stops after the local log, and so does a null context below.
        if (TextUtils.isEmpty(actionType)) return
        val keys = arrayOf("content_type", "item_id", "item_name")
        // itemId fills both item_id and item_name. A null entry matches none of the type checks
        // and is left out of the bundle.
        val values = arrayOf<Any?>(actionType, itemId, itemId)
        if (context == null) return
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val param = Bundle()
        var index = 0
        try {
            while (index < 3) {
                val value = values[index]
                if (value is String) {
                    param.putString(keys[index], value)
                } else if (value is Long) {
                    param.putLong(keys[index], value)
                } else if (value is Int) {
                    param.putInt(keys[index], value)
                }
                index++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        firebaseAnalytics.logEvent("select_content", param)
    }

    /**
     * Scans 1 to 6 for an element whose value minus 1 equals the input, so 0 through 5 give input
     * + 1 and anything else gives 1. For example, 3 gives 4, while 9 or -1 gives 1.
     */
    fun mapToOneToSix(value: Int): Int {
        val array = intArrayOf(1, 2, 3, 4, 5, 6)
        for (times in 0 until 6) {
            val element = array[times]
            val adjusted = element - 1
            if (element == 0) throw NullPointerException()
            if (adjusted == value) return element
        }
        return 1
    }
}
