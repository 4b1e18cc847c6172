/*
 * Static diagnostics helpers: a null-result guard, UTF-8 text decoding through Decoder, logging
 * gated by Log.isLoggable under fixed tags, and bounded reading of JVM system properties, where
 * getSystemPropertyInt widens its arguments and delegates to getSystemPropertyLong so both share
 * one parse-and-validate path. The instance method filterRepeatedFrames shortens stack traces by
 * collapsing runs of repeated frame blocks.
 */
package app.diagnostics

import android.content.Context
import android.os.Bundle
import android.util.Log
import dev.garvodor.decode.Decoder
import java.nio.charset.StandardCharsets

class StringUtils {

    companion object {
        @JvmField
        var instance: StringUtils? = null

        /**
         * Throws NullPointerException with a fixed message when value is null and returns normally
         * otherwise.
         */
        fun checkNotNullResult(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        @JvmOverloads
        fun decodeText(obfuscatedText: String, key: String = ""): String {
            // When Decoder.a is true the bytes come from Decoder.decodeBytesNative with the key;
            // otherwise the input's own UTF-8 bytes are used, so the input comes back unchanged.
            val decodedBytes = if (Decoder.a) {
                Decoder.decodeBytesNative(obfuscatedText, key)
            } else {
                obfuscatedText.toByteArray()
            }
            return String(decodedBytes, StandardCharsets.UTF_8)
        }

        /**
         * Both log helpers check Log.isLoggable first, so output appears only when the
         * InstallReferrerClient tag is enabled at that level.
         */
        fun logVerbose(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        fun logWarning(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        @JvmStatic fun getSystemPropertyInt(
            property: String,
            defaultValue: Int,
            min: Int = 1,
            max: Int = Int.MAX_VALUE
        ): Int {
            // Because min and max are Ints, the range check guarantees any parsed value fits, so
            // toInt loses nothing; for example "42" with bounds 1..Int.MAX_VALUE gives 42.
            return getSystemPropertyLong(property, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
        }

        fun getSystemPropertyLong(
            property: String,
            defaultValue: Long,
            min: Long,
            max: Long
        ): Long {
            // A SecurityException while reading is treated as an absent property, so the default
            // is returned.
            val systemProperty: String? = try {
                System.getProperty(property)
            } catch (e: SecurityException) {
                null
            }
            // A set property must parse as a Long within min..max inclusive; with 1..10, "0" fails
            // check and "abc" reaches error, both throwing IllegalStateException, while
            // defaultValue is returned only when unset and is never range-checked.
            if (systemProperty != null) {
                val parsedValue = systemProperty.toLongOrNull()
                if (parsedValue != null) {
                    check(min <= parsedValue && parsedValue <= max) {
                        "System property '$property' should be in range $min..$max, but is '$parsedValue'"
                    }
                    return parsedValue
                } else {
                    error("System property '$property' has unrecognized value '$systemProperty'")
                }
            }
            return defaultValue
        }

    }

    /**
     * When a frame recurs d positions after its last sighting and the d frames from there equal
     * the d frames from here, the block counts as a repeat and the loop jumps past it; any frame
     * written singly resets repeatCount to 1. For example, [A,B,A,B,A,B] keeps all six, and the
     * original array instance is returned whenever nothing was dropped.
     */
    fun filterRepeatedFrames(stackTraceElementArray: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // last index at which each frame was seen
        val lastSeen = HashMap<StackTraceElement?, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(stackTraceElementArray.size)
        var outCount = 0
        var repeatCount = 1
        var index = 0
        while (index < stackTraceElementArray.size) {
            val stackTraceElement = stackTraceElementArray[index]
            val previousIndex = lastSeen[stackTraceElement]
            var lastHandled = index
            var repeated = false
            if (previousIndex != null) {
                val distance = index - previousIndex
                // This bound keeps index + matched inside the array; a block that would run past
                // the end is written frame by frame instead.
                if (index + distance <= stackTraceElementArray.size) {
                    var matched = 0
                    while (matched < distance) {
                        if (stackTraceElementArray[previousIndex + matched] != stackTraceElementArray[index + matched]) {
                            break
                        } else {
                            matched++
                        }
                    }
                    if (matched == distance) {
                        // the block since the previous occurrence repeats; keep at most 10 copies
                        val length = index - previousIndex
                        if (repeatCount < 10) {
                            System.arraycopy(stackTraceElementArray, index, trimmed, outCount, length)
                            outCount += length
                            repeatCount++
                        }
                        lastHandled = length - 1 + index
                        repeated = true
                    }
                }
            }
            if (!repeated) {
                trimmed[outCount] = stackTraceElementArray[index]
                outCount++
                repeatCount = 1
            }
            lastSeen[stackTraceElement] = index
            index = lastHandled + 1
        }
        val result = arrayOfNulls<StackTraceElement>(outCount)
        System.arraycopy(trimmed, 0, result, 0, outCount)
        return if (outCount < stackTraceElementArray.size) result else stackTraceElementArray
    }

    /**
     * The bundle is ignored; only a fixed debug line is logged under the FirebaseCrashlytics tag.
     */
    fun logSkippedAnalyticsEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }
}
