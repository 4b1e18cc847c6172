package config

import android.content.Context
import analytics.PrefsHelper
import settings.AppSettings

/** Sets up the update check: the update server's address (settings.AppSettings.serverUrl) goes into the prefs. */
object AppController {
    @JvmStatic
    fun init(context: Context) {
        PrefsHelper.get(context).edit().putString("server_url", AppSettings.serverUrl).apply()
    }
}
