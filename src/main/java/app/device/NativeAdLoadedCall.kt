package app.device

/** Host API call from the Flutter side: the native ad is loaded; the language screen shows it. */
class NativeAdLoadedCall : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        screen.NativeAdScreen.target?.showBannerAd()
        return null
    }
}
