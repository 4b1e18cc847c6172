package app.api

import app.analytics.AnalyticsBridge

/** The host API objects the handlers call: Defaults.instance keeps the values in AnalyticsBridge.configValues. */
object ApiRegistry {
    object Defaults {
        @JvmField
        val instance: HostApi = object : HostApi {
            override fun set(key: String, value: String) {
                AnalyticsBridge.configValues[key] = value
            }
        }
    }
}
