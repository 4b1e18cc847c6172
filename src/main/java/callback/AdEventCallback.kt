package callback

import android.content.Context

/**
 * Listener of one ad placement. A listener overrides the seven onAd* events; the placements of
 * the different ad kinds report under their own names, each of which passes on to one of them.
 */
open class AdEventCallback {

    open fun onAdStartLoad(context: Context) {}

    open fun onAdLoaded(context: Context) {}

    open fun onAdLoadFailed(error: String?) {}

    open fun onAdShow(fullscreen: Boolean) {}

    open fun onAdClicked() {}

    open fun onAdImpression() {}

    open fun onAdClosed() {}

    fun onLoadStarted(context: Context) = onAdStartLoad(context)

    fun onLoadAdStart(context: Context) = onAdStartLoad(context)

    fun onAdRequested(context: Context) = onAdStartLoad(context)

    fun onLoaded(context: Context) = onAdLoaded(context)

    fun onLoadAdSuccess(context: Context) = onAdLoaded(context)

    fun onLoadFailed(error: String?) = onAdLoadFailed(error)

    fun onAdFailedToLoad(error: String?) = onAdLoadFailed(error)

    fun onLoadAdFail(context: Context) = onAdLoadFailed(null)

    fun onShowResult(shown: Boolean) = onAdShow(shown)

    fun onShowAdResult(shown: Boolean) = onAdShow(shown)

    fun onAdAttached(shown: Boolean) = onAdShow(shown)

    fun onAdShown(shown: Boolean) = onAdShow(shown)

    fun onClicked() = onAdClicked()

    fun onAdClick() = onAdClicked()

    fun onClosed() = onAdClosed()

    fun onAdClose() = onAdClosed()

    fun onImpression() = onAdImpression()
}
