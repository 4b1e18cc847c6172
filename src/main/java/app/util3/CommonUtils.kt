/*
 * Groups helpers in a companion object. One sets the MD5 hash of the device's Android ID as the
 * test device id for Mobile Ads requests. Another logs a trimmed Firebase Analytics event, gated
 * by a preference flag that is read once and cached in a shared field. The rest are small value
 * helpers.
 */
package app.util3

import analytics.PrefsHelper
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import hashing.MD5Utils
import kotlin.math.min

open class CommonUtils {
    companion object {
        /**
         * -1 means the flag has not been read yet; logAnalyticsEvent loads it on first use and
         * logs only while it equals 1.
         */
        var analyticsEnabled: Int = -1
        var instance: CommonUtils? = null

        // Hashes the Android ID and puts it into the shared request configuration.
        @SuppressLint("HardwareIds")
        fun storeAndroidIdHash(context: Context) {
            // The ANDROID_ID is MD5-hashed and uppercased, then set as the test device id of the ad requests.
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )

            // MD5 hash of the Android ID
            val md5 = MD5Utils.getMD5(androidId)

            val deviceIdHash = md5.uppercase()


            val hashes = listOf(deviceIdHash)
            val testDeviceIds: MutableList<String> = ArrayList<String>()

            testDeviceIds.clear()
            testDeviceIds.addAll(hashes)

            // The list holds exactly one hash, so any test device ids set earlier are replaced by
            // this device's hash.
            val requestConfiguration = RequestConfiguration.Builder().setTestDeviceIds(
                testDeviceIds
            ).build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }


        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }


        // Cuts the string to at most 40 characters.
        fun truncateParam(s: String?): String? {
            // A 50-character key keeps its first 40 characters; shorter strings come back
            // unchanged and null stays null.
            return s?.substring(0, Math.min(40, s.length))
        }

        /*
    * Logs an event to Firebase Analytics.
    */
        @Synchronized
        fun logAnalyticsEvent(context: Context?, params: Bundle) {
            // With no context nothing is logged and the cached flag stays unread.
            if (context == null) {
                return
            }

            // Use cached analytics enabled status
            if (analyticsEnabled == -1) {
                analyticsEnabled = PrefsHelper.getInt(context, null, "enable_analytics", 1)
            }
            if (analyticsEnabled != 1) {
                return
            }

            try {
                // Only String, Int, Long, Float, Double and Boolean values are copied; other types
                // are dropped. Keys are cut to 40 characters and string values to 100, so two keys
                // sharing their first 40 characters land on the same key and one overwrites the
                // other.
                val filteredParams = Bundle().apply {
                    for (key in params.keySet()) {
                        val value = params[key]
                        when (value) {
                            is String -> putString(truncateParam(key), value.substring(0, min(100, value.length)))
                            is Int -> putInt(truncateParam(key), value)
                            is Long -> putLong(truncateParam(key), value)
                            is Float -> putFloat(truncateParam(key), value)
                            is Double -> putDouble(truncateParam(key), value)
                            is Boolean -> putBoolean(truncateParam(key), value)
                        }
                    }
                }

                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

                // Every call logs under the same event name, which is under 40 characters, so the
                // !! never sees null.
                firebaseAnalytics.logEvent(truncateParam("core_event")!!, filteredParams)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // Last value reached when stepping from value towards endInclusive with the given step.
        fun coerceStepToEnd(value: Int, endInclusive: Int, step: Int): Int {
            // A zero step would make the rem calls below divide by zero.
            require(step != 0) { "Step is zero." }
            return if (step > 0) {
                // A value already at or past the end returns the end itself.
                if (value >= endInclusive) endInclusive else {
                    // With value 2, end 10 and step 3: (1 - 2) rem 3 is -1, which becomes 2,
                    // giving 8, the last stop on 2, 5, 8.
                    val diff = (endInclusive.rem(step) - value.rem(step)).rem(step)
                    endInclusive - if (diff >= 0) diff else (diff + step)
                }
            } else {
                if (value <= endInclusive) endInclusive else {
                    // With value 10, end 1 and step -3: (1 - 1) rem 3 is 0, giving 1, the last
                    // stop on 10, 7, 4, 1.
                    val diff = (value.rem(-step) - endInclusive.rem(-step)).rem(-step)
                    endInclusive + if (diff >= 0) diff else (diff + -step)
                }
            }
        }

        // Adds element to existing, turning a single value into a list when needed.
        inline fun appendElement(
            existing: Any?,
            element: Any?
        ): Any? {
            // The first element is returned as is and is not wrapped in a list.
            if (existing == null) return element
            // An existing ArrayList is extended in place and returned, so callers holding it see
            // the new element.
            if (existing is java.util.ArrayList<*>) {
                val list = existing as java.util.ArrayList<Any?>
                list.add(element)
                return list
            }
            val list = ArrayList<Any?>(4)
            list.add(existing)
            list.add(element)
            return list
        }



    }
}
