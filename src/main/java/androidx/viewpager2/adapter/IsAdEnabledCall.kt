package androidx.viewpager2.adapter

import app.analytics.AnalyticsBridge

/** Host API call from the Flutter side: are ads enabled (the app's own class, not ViewPager2's). */
class IsAdEnabledCall : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        return AnalyticsBridge.listener!!.isAdEnabled()
    }
}
