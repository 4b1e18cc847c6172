package app.ui.sticker

import androidx.core.widget.NestedScrollView
import com.evlalor.emojigif.activity.StickerDetailActivity

// fades the bar's title in while the pack title scrolls away under the bar
class ScrollListener(val activity: StickerDetailActivity, val location: IntArray, val distance: Int) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.binding.tvTitle1.alpha = (scrollY.toFloat() / distance).coerceIn(0f, 1f)
    }
}
