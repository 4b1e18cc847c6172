package androidx.recyclerview.widget

import app.analytics.AnalyticsBridge

/** Host API call from the Flutter side: load the ad of a key (the app's own class, not RecyclerView's). */
class LoadAdCall : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        AnalyticsBridge.listener!!.loadAd(AnalyticsBridge.application!!, args[0] as String)
        return null
    }
}
