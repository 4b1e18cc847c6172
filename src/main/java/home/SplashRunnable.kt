package home

import app.util2.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.evlalor.emojigif.activity.MainActivity

/** Ends the older home screen's splash: the animation stops and the splash layer goes. isNetwork: ads were asked for. */
class SplashRunnable(val activity: MainActivity, val splashGif: LottieAnimationView, val isNetwork: Boolean) : Runnable {
    override fun run() {
        activity.handler.removeCallbacks(this)
        splashGif.cancelAnimation()
        ViewUtils.setVisibleOrGone(activity.mBinding.layoutLaunch.container, false)
    }
}
