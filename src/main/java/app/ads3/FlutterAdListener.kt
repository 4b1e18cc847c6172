/*
 * Receives ad events for one tag, forwards them to the Flutter host held in AnalyticsBridge.host,
 * and logs them. Load results go through host.onAdLoadResult with a success flag. Clicks and shows
 * are sent over a BasicMessageChannel using FlutterAdApi.codec. When the host is null, nothing is
 * forwarded, but the logging calls still run. The nested reply objects do nothing when invoked.
 */
package app.ads3

import android.content.Context
import app.diagnostics.StringUtils
import callback.AdEventCallback
import app.analytics.AnalyticsBridge
import app.analytics.FlutterAdApi
import app.functions.ZeroArgFunction
import app.utils.AppUtils
import com.evlalor.emojigif.MyApp
import io.flutter.plugin.common.BasicMessageChannel

internal class FlutterAdListener(val adTag: String) : AdEventCallback() {

    override fun onAdStartLoad(context: Context) {
        // This is null when no top activity is tracked, and the log then shows null.
        val currentTopActivityName = AdManager.topActivity?.javaClass?.simpleName
        AppUtils.logAdEvent(MyApp.appContext, "Flutter onAdStartLoad: $adTag, topActivity: $currentTopActivityName")
    }

    override fun onAdLoadFailed(error: String?) {
        val host = AnalyticsBridge.host

        // The error text is not passed on; the host receives only the tag and false.
        host?.onAdLoadResult(adTag, false, LoadFailedCallback)
        AppUtils.logAdEvent(MyApp.appContext, "Flutter onAdLoadFailed: $adTag")
    }

    override fun onAdLoaded(context: Context) {
        val host = AnalyticsBridge.host

        host?.onAdLoadResult(adTag, true, LoadedCallback)

        // The background state in this log text is always false.
        AppUtils.logAdEvent(MyApp.appContext, "Flutter onAdLoaded: $adTag, isInBackground: false")
    }

    override fun onAdClicked() {
        val host = AnalyticsBridge.host
        // With no host, a click is dropped entirely, because this method has no log call.
        if (host != null) {
            // Sends the event to the Flutter side over a message channel
            BasicMessageChannel<Any?>(host.binaryMessenger, StringUtils.decodeText("", ""), FlutterAdApi.codec, null)
                .send(listOf(adTag)) { ReportCallback.invoke() }
        }
    }

    override fun onAdShow(isInterstitial: Boolean) {
        val host = AnalyticsBridge.host
        // The message is a two-element list of the tag and the interstitial flag.
        if (host != null) {
            // Sends the event to the Flutter side over a message channel
            BasicMessageChannel<Any?>(host.binaryMessenger, StringUtils.decodeText("", ""), FlutterAdApi.codec, null)
                .send(listOf(adTag, isInterstitial)) { ShowCallback.invoke() }
        }

        AppUtils.logAdEvent(MyApp.appContext, "Flutter onAdShow: $adTag - ${isInterstitial}")
    }

    override fun onAdImpression() {
        AppUtils.logAdEvent(MyApp.appContext, "Flutter onAdImpression: $adTag")
    }

    // MARK: - ReportCallback

    private object ReportCallback : ZeroArgFunction<Unit> {
        /**
         * The reply from the Flutter side is ignored.
         */
        override fun invoke() {}
    }

    // MARK: - LoadedCallback

    private object LoadedCallback : ZeroArgFunction<Unit> {
        override fun invoke() {}
    }

    // MARK: - LoadFailedCallback

    private object LoadFailedCallback : ZeroArgFunction<Unit> {
        override fun invoke() {}
    }

    // MARK: - ShowCallback

    private object ShowCallback : ZeroArgFunction<Unit> {
        override fun invoke() {}
    }

}
