/*
 * Holds the shared state and rules for every ad format here: the callback target, a loading flag
 * that subclasses use to reject overlapping loads, a per-day click cap, and paid-revenue
 * reporting. Subclasses supply the tag and the ad unit id. incrementClickCount and
 * isClickLimitReached share one stored counter, and each first decides whether the cap is switched
 * on. reportPaidRevenue turns a paid event into one analytics event.
 */
package app.ads2

import analytics.AppUtils
import analytics.ConfigStore
import analytics.PrefsHelper
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import callback.AdEventCallback
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import debug.DebugFlags
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

abstract class BaseAd {

    abstract fun getAdTag(): String

    abstract fun getAdUnitId(context: Context): String

    /**
     * Receives load, show, click, impression and close events; when null, events are dropped.
     */
    var listener: AdEventCallback? = null

    var loading: Boolean = false

    /**
     * The value -1 means the closePaidEvent setting has not been read yet. After the first
     * reportPaidRevenue call, it holds the stored value for the life of this object.
     */
    var closePaidEventState = -1
    
    /**
     * Used when the click cap blocks a load. It clears loading and reports a failure without
     * making any request.
     */
    fun reportLoadFailed(context: Context) {
        loading = false
        listener?.onLoadFailed("load failed,click limit!")
        val msg = getAdTag() + ":onAdFailedToLoad load failed,click limit!"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
    }
    
    /**
     * 广告点击计数，已经做是否开启限制判断
     */
    fun incrementClickCount(context: Context) {
        // 远程配置中有该字段时以远程配置为准，否则读取本地 extends_data
        val openClickLimit: Boolean? = if (PrefsHelper.isEnabled(context)) {
            // Remote config is consulted only when PrefsHelper.isEnabled. An empty config, a
            // missing key or a parse error yields null, so the local data decides instead.
            try {
                val configKey = if (TextUtils.isEmpty("")) "common_config" else ""
                val config = ConfigStore.getInstance(null).getString(configKey)
                if (!TextUtils.isEmpty(config)) {
                    val jsonObject = JSONObject(config)
                    if (jsonObject.has("is_support_click_limit")) {
                        jsonObject.optBoolean("is_support_click_limit", false)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        val hasClickLimit = if (openClickLimit != null) {
            openClickLimit
        } else {
            // With no remote answer, the cap is on only if extends_data holds valid JSON with
            // is_support_click_limit set to true. Empty data, a missing key or bad JSON all mean
            // off.
            val adData = PrefsHelper.get(context).getString("extends_data", "") ?: ""
            if (adData != "") {
                try {
                    val jsonObject = JSONObject(adData)
                    if (jsonObject.has("is_support_click_limit")) {
                        jsonObject.optBoolean("is_support_click_limit", false)
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        }
        // Clicks made while the cap is off are not counted.
        if (!hasClickLimit) {
            return
        }
        // The count is not reset here; the daily reset happens only in isClickLimitReached.
        val currentTimes = PrefsHelper.get(context).getInt("have_click_ad_times", 0)
        val savedTimes = currentTimes + 1
        PrefsHelper.get(context).edit().putInt("have_click_ad_times", savedTimes).apply()
        val msg = getAdTag() + ":set clicked times " + savedTimes
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
    }

    /**
     * 判断当天广告点击次数是否达到上限，已经做是否开启限制判断
     */
    fun isClickLimitReached(context: Context): Boolean {
        // 远程配置中有该字段时以远程配置为准，否则读取本地 extends_data
        val openClickLimit: Boolean? = if (PrefsHelper.isEnabled(context)) {
            // Uses the same on/off resolution as incrementClickCount. The two copies must stay in
            // step, or counting and checking will disagree.
            try {
                val configKey = if (TextUtils.isEmpty("")) "common_config" else ""
                val config = ConfigStore.getInstance(null).getString(configKey)
                if (!TextUtils.isEmpty(config)) {
                    val jsonObject = JSONObject(config)
                    if (jsonObject.has("is_support_click_limit")) {
                        jsonObject.optBoolean("is_support_click_limit", false)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        val hasClickLimit = if (openClickLimit != null) {
            openClickLimit
        } else {
            val adData = PrefsHelper.get(context).getString("extends_data", "") ?: ""
            if (adData != "") {
                try {
                    val jsonObject = JSONObject(adData)
                    if (jsonObject.has("is_support_click_limit")) {
                        jsonObject.optBoolean("is_support_click_limit", false)
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        }
        if (!hasClickLimit) {
            return false
        }
        // Days are compared as yyyy-MM-dd strings in the device's default time zone. A stored time
        // of 0 (never set) differs from today, so the first check resets the count and stamps the
        // current time.
        val lastStartClickAdTime = PrefsHelper.get(context).getLong("last_start_click_ad_time", 0L)
        val nowTime = System.currentTimeMillis()
        val lastCalendarTime = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date().apply { time = lastStartClickAdTime })
        val nowCalendarTime = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date().apply { time = nowTime })
        // On a new day, the counter goes back to 0 and the day stamp moves to now. The check then
        // passes without reading the cap.
        if (lastCalendarTime != nowCalendarTime) {
            PrefsHelper.get(context).edit().putInt("have_click_ad_times", 0).apply()
            PrefsHelper.get(context).edit().putLong("last_start_click_ad_time", System.currentTimeMillis()).apply()
            return false
        }

        val currentTimes = PrefsHelper.get(context).getInt("have_click_ad_times", 0)

        val msg = getAdTag() + ":click times " + currentTimes
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
        val limitClick = if (!TextUtils.isEmpty("")) {
            PrefsHelper.getInt(context, "", "ad_click_times", 10)
        } else {
            // The cap comes from the ad_click_times setting, with 10 as the default.
            PrefsHelper.getInt(context, null, "ad_click_times", 10)
        }

        // With a cap of 10, counts 0 through 9 pass, and the tenth counted click makes this true
        // for the rest of the day.
        return currentTimes >= limitClick
    }

    fun reportPaidRevenue(context: Context, adValue: AdValue, adUnitId: String?, adNetwork: String?, format: String?){
        try {
            // Any stored value other than 0 turns reporting off. Because the value is cached, a
            // change takes effect only for a new object.
            if (closePaidEventState == -1) {
                closePaidEventState = PrefsHelper.getInt(context, null, "closePaidEvent", 0)
            }
            if (closePaidEventState == 0) {
                // valueMicros is divided by 1,000,000, so 1,500,000 micros is logged as 1.5.
                val params = Bundle()
                // 用于记录广告单元收益的 valueMicros 值
                params.putDouble("value", adValue.valueMicros / 1000000.0)
                // 用于表示货币符号的货币代码，必须为 ISO 4217 格式
                params.putString("currency", "USD")
                // 用于记录广告单元的收益广告单元
                params.putString("adUnitId", adUnitId)
                // 用于记录广告单元收益的广告格式。
                params.putString("format", format)
                // 用于记录广告单元收益的 precisionType
                params.putString(
                    "precisionType", when (adValue.precisionType) {
                        // Maps the AdValue precision constants to their names; any other value is
                        // logged as Invalid.
                        0 -> "UNKNOWN"
                        1 -> "ESTIMATED"
                        2 -> "PUBLISHER_PROVIDED"
                        3 -> "PRECISE"
                        else -> "Invalid"
                    }
                )
                // 用于记录广告单元收益的广告网络
                params.putString("adNetwork", adNetwork)
                // The same bundle goes to Firebase and then to the tROAS cache.
                FirebaseAnalytics.getInstance(context).logEvent("Ad_Impression_Revenue", params)
                AppUtils.addTroas(context, params)
            }
        } catch (e: Throwable) {
            // Catching Throwable means any failure, including one in analytics, is printed and
            // dropped instead of reaching the caller.
            e.printStackTrace()
        }
    }
}
