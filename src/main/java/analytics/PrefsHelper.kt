package analytics

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.prefs.PreferenceHelper
import org.json.JSONObject

/**
 * Settings that remote config may override: a value is read from the remote config JSON stored
 * under the group key ("common_config" when none is given) while remote config is on, else from
 * the locally stored "extends_data" JSON, else the default.
 */
object PrefsHelper {
    @JvmStatic
    fun get(context: Context): SharedPreferences = PreferenceHelper.getPrefs(context)

    // remote config is on once its registration was handed to the store (MyApp does at start)
    @JvmStatic
    fun isEnabled(context: Context): Boolean = ConfigStore.registration != null

    @JvmStatic
    fun getInt(context: Context, group: String?, key: String, def: Int): Int {
        if (isEnabled(context)) {
            try {
                val config = ConfigStore.getInstance(context).getString(if (TextUtils.isEmpty(group)) "common_config" else group!!)
                if (!TextUtils.isEmpty(config)) {
                    val jsonObject = JSONObject(config)
                    if (jsonObject.has(key)) {
                        return jsonObject.optInt(key, def)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            val data = get(context).getString("extends_data", "") ?: ""
            if (data != "") {
                val jsonObject = JSONObject(data)
                if (jsonObject.has(key)) {
                    return jsonObject.optInt(key, def)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return def
    }
}
