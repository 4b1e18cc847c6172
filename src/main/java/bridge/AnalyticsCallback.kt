package bridge

import app.analytics.AnalyticsBridge

/** Host API call from the Flutter side: logs an analytics event under the app's event tag. */
class AnalyticsCallback : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        analytics.AppUtils.logEvent(AnalyticsBridge.application!!, args[0] as String)
        return null
    }
}
