package screen

/** The screen that shows the native ad the Flutter side asked for (the language screen); the host calls it back. */
interface NativeAdScreen {
    fun onAdLoadFailed()

    fun showBannerAd()

    companion object {
        var target: NativeAdScreen? = null
    }
}
