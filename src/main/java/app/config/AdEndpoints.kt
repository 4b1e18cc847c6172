package app.config

import settings.AppSettings

/** Where the catalogue / config JSON is fetched: on the app's own server, whose address is a setting. */
object AdEndpoints {
    @JvmStatic
    val CONFIG_URL: String
        get() = AppSettings.serverUrl + "config"
}
