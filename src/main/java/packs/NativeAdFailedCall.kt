package packs

/** Host API call from the Flutter side: the native ad failed to load; the language screen goes on without it (index: the kind MyApp registers). */
class NativeAdFailedCall(val index: Int) : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        screen.NativeAdScreen.target?.onAdLoadFailed()
        return null
    }
}
