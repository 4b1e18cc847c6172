package home

import android.content.Context
import app.ads3.DelegatingAdPlacement
import callback.AdEventCallback
import com.airbnb.lottie.LottieAnimationView
import com.evlalor.emojigif.activity.MainActivity

/** The older home screen's splash app-open ad: shown once loaded, and the splash ends; a failed load ends it. */
class OpenAdCallback(val activity: MainActivity, val splash: SplashRunnable, val splashGif: LottieAnimationView) :
    AdEventCallback() {
    override fun onAdLoaded(context: Context) {
        if (!activity.isFinishing) {
            DelegatingAdPlacement.showAd(activity)
        }
        splash.run()
    }

    override fun onAdLoadFailed(error: String?) {
        splash.run()
    }
}
