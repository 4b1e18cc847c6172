package handlers

import app.analytics.AnalyticsBridge

/** Host API call from the Flutter side: is the ad of a key loaded (index: the kind MyApp registers). */
class IsAdLoadedCall(val index: Int) : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        return AnalyticsBridge.listener!!.isAdLoaded(AnalyticsBridge.application!!, args[0] as String)
    }
}
