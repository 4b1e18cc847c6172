package manager

import settings.AppSettings

/** Where a pack's files are on the app's server (settings.AppSettings.serverUrl). */
object PathHelper {
    @JvmStatic
    fun getPackUrl(id: String): String = AppSettings.serverUrl + id
}
