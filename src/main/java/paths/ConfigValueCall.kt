package paths

import app.analytics.AnalyticsBridge

/** Host API call from the Flutter side: the remote config value of a key. */
class ConfigValueCall : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        return AnalyticsBridge.listener!!.getConfigValue(args[0] as String)
    }
}
