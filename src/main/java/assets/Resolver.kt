package assets

import settings.AppSettings

/** Address of a remote pack's preview file on the app's own server (a setting). */
object Resolver {
    @JvmStatic
    fun resolve(fileName: String): String = AppSettings.serverUrl + fileName
}
