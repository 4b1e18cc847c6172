package device

import android.content.Context
import android.content.SharedPreferences
import app.diagnostics.StringUtils
import app.prefs.PreferenceHelper

/** The install referrer kept for the app: its response index (-1 until fetched) and value, in the app's prefs. */
object DeviceStore {
    @JvmField
    var cachedIndex: Int = -1

    @JvmField
    var cachedValue: String = ""

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = PreferenceHelper.getPrefs(context)

    // writes the cached referrer back to the prefs once it was fetched
    @JvmStatic
    fun sync(context: Context) {
        if (cachedIndex != -1) {
            getPrefs(context).edit().putInt(StringUtils.decodeText("", ""), cachedIndex)
                .putString(StringUtils.decodeText("", ""), cachedValue).apply()
        }
    }

    @JvmStatic
    fun save(context: Context, referrer: String) {
        cachedIndex = 0
        cachedValue = referrer
        sync(context)
    }
}
