/*
 * Suspends the calling coroutine for the delay and then does all UI work on the main dispatcher,
 * which is where Lottie views and activity state must be touched. If the coroutine is cancelled
 * during the delay, none of the steps run.
 */
package app.ui.sticker

import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.evlalor.emojigif.activity.DummyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 初始化Lottie布局的协程任务，在延迟后切换到主线程执行以下操作：
 * 1. 调用Lottie视图的playAnimation()
 * 2. 设置enableNext标志
 * 3. 如果Activity处于RESUMED状态，则打开贴纸包列表
 *
 * @param delayMillis 延迟时间（毫秒）
 * @param lottieView Lottie视图实例
 * @param activity 需要更新状态的DummyActivity实例
 */
internal suspend fun initLottieLayout(
    delayMillis: Int,
    lottieView: LottieAnimationView,
    activity: DummyActivity
) {
    delay(delayMillis.toLong())  // 延迟执行
    withContext(Dispatchers.Main) {  // 切换到主线程
        lottieView.playAnimation()
        activity.enableNext = true
        // RESUMED is the highest lifecycle state, so the list opens only while the activity is in
        // the foreground. Otherwise only enableNext is set.
        if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            activity.openStickerPackList()
        }
    }
}
