package app.localization

import analytics.ConfigStore
import android.content.Context
import android.text.TextUtils
import org.json.JSONObject

/** Reads a string setting from the remote config group JSON, falling back to a default. */
object LocalizationManager {
    fun localize(context: Context, group: String, key: String, def: String): String {
        try {
            val config = ConfigStore.getInstance(context).getString(if (TextUtils.isEmpty(group)) "common_config" else group)
            if (!TextUtils.isEmpty(config)) {
                val jsonObject = JSONObject(config)
                if (jsonObject.has(key)) {
                    return jsonObject.optString(key, def)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return def
    }
}
