/*
 * Reads the search view's width once layout has measured it and stores the resulting slide
 * distance on the activity's searchTargetX, where StickerTouchListener passes it to showSearch and
 * hideSearch. The sign is mirrored so the slide goes the right way in right-to-left layouts.
 */
package app.ui.sticker

import android.view.ViewTreeObserver
import com.evlalor.emojigif.activity.StickerPackListActivity
import core.DensityUtils
import core.Logger

/**
 * 全局布局变化监听器
 *
 * 用于监听搜索框（tvSearch）的布局，回调时根据其宽度更新滑动目标位置参数。
 * 该监听器在首次回调时会移除自身以避免重复监听。
 *
 * @param ctx StickerPackListActivity的上下文引用，用于访问Activity级别的UI组件
 */
class GlobalLayoutListener(
    private val ctx: StickerPackListActivity,
    private val searchSlideOutX: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        ctx.binding.tvSearch.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Width is only valid after layout. For example, a 300 px view with searchSlideOutX 40
        // gives 340, and the RTL branch below turns that into -340.
        ctx.searchTargetX = ctx.binding.tvSearch.width + searchSlideOutX

        if (DensityUtils.isRtl(ctx)) {
            ctx.searchTargetX *= -1
        }
        Logger.log(
            ctx.logTag,
            "tvSearchWidth = ${ctx.searchTargetX}   translationX = ${ctx.binding.layoutSearch.translationX}"
        )
    }
}
