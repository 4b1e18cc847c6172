/*
 * Turns touches on a floating view into three gestures: a horizontal swipe that shows or hides the
 * search bar, a vertical drag that moves the view within bounds, and a tap that starts
 * TenorActivity. The activity's searchFocused flag marks a gesture as claimed. DOWN clears it,
 * MOVE sets it once a swipe or drag is recognised, and UP reads it to decide whether the gesture
 * was a tap before clearing it again. After a drag, a delayed hide is scheduled on the activity's
 * hideJob.
 */
package app.ui.sticker

import android.content.Intent
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evlalor.emojigif.activity.StickerPackListActivity
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.tenor.TenorActivity
import app.diagnostics.StringUtils
import app.utils.AppUtils
import app.util2.AppUtils as AppMonitor
import app.util2.ViewUtils
import core.DensityUtils
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StickerTouchListener(
    private val ctx: StickerPackListActivity,
    private val startIndex: Int      // 构造函数属性，接收启动索引参数
) : View.OnTouchListener {
    /**
     * These are raw screen coordinates taken at DOWN. lastY also advances while dragging but lastX
     * does not, so the horizontal offset is always measured from where the touch began.
     */
    private var lastY = 0f
    private var lastX = 0f
    private val touchSlop: Int = ViewUtils.getDimensionOrDefault(ctx)
    /**
     * Smallest allowed view y: 10 dp plus touchSlop.
     */
    private val minYLimit: Int
    /**
     * Lazy, so it is measured at the first drag after layout and then stays fixed. It is the
     * divider's screen y minus the search layout height minus 10 dp, e.g. 1200 - 150 - 30 = 1020
     * px at 3x density.
     */
    private val maxYLimit by lazy {
        val vLocation = IntArray(2)
        ctx.binding.vLine.getLocationOnScreen(vLocation)
        vLocation[1] - ctx.binding.layoutSearch.height - DensityUtils.dpToPx(
            ctx,
            10f
        )
    }

    init {
        val resources = ctx.resources
        // 查询到的尺寸值未被使用
        try {
            val id = resources.getIdentifier(
                StringUtils.decodeText("", ""),
                StringUtils.decodeText("", ""),
                StringUtils.decodeText("", "")
            )
            if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else DensityUtils.dpToPx(ctx, 48)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            DensityUtils.dpToPx(ctx, 48)
        }
        minYLimit = DensityUtils.dpToPx(ctx, 10f) + touchSlop
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.rawY
                lastX = event.rawX
                ctx.searchFocused = false
            }

            MotionEvent.ACTION_MOVE -> {

                // While the gesture is unclaimed, it is classified from the displacement since
                // DOWN. The offset is mirrored in right-to-left layouts so a swipe toward the
                // layout's start is always negative.
                if (!ctx.searchFocused) {
                    var offsetX = event.rawX - lastX

                    if (DensityUtils.isRtl(ctx)) {
                        offsetX *= -1f
                    }
                    when {
                        // Thresholds are raw pixels, not dp. A 50 px swipe toward the start shows
                        // the search bar, and 50 px toward the end cancels any pending hide and
                        // hides the bar at once.
                        offsetX <= -50f -> {
                            ctx.showSearch(ctx.searchTargetX)
                            ctx.searchFocused = true
                        }

                        offsetX >= 50f -> {
                            ctx.hideJob.cancel()
                            ctx.hideSearch(ctx.searchTargetX)
                            ctx.searchFocused = true
                        }

                        else -> {
                            // With less than 50 px of sideways travel, 10 px of vertical travel
                            // starts a drag, and the search bar is shown while it lasts.
                            val slideVertical = abs(event.rawY - lastY)
                            if (slideVertical >= 10f) {
                                ctx.searchFocused = true
                                ctx.showSearch(ctx.searchTargetX)
                            }
                        }
                    }
                }
                // This is not an else, so a drag recognised in this same event moves the view
                // immediately. Because lastY was not updated before, the first step includes all
                // vertical travel since DOWN.
                if (ctx.searchFocused) {
                    val delta = event.rawY - lastY
                    // Kept within minYLimit and maxYLimit: e.g. y 100 with delta 30 gives 130,
                    // while delta 2000 stops at maxYLimit.
                    view.y = when {
                        view.y + delta < minYLimit -> minYLimit.toFloat()
                        view.y + delta > maxYLimit -> maxYLimit.toFloat()
                        else -> view.y + delta
                    }
                    // 更新lastY坐标
                    lastY = event.rawY
                }
            }

            // An unclaimed gesture counts as a tap. Analytics events are logged, with the new-user
            // event only when AppMonitor.isReady, and TenorActivity is started.
            MotionEvent.ACTION_UP -> {
                if (!ctx.searchFocused) {
                    if (AppMonitor.isReady) {
                        AppUtils.logFirebaseEvent(ctx, EventName.NewUser, StringUtils.decodeText("", ""))
                    }
                    AppUtils.logFirebaseEvent(ctx, EventName.HomeClick, StringUtils.decodeText("", ""))
                    ctx.startActivity(Intent(ctx, TenorActivity::class.java))
                } else {
                    ctx.hideJob.cancel()
                    // Cancelling before replacing means each new drag restarts the 5 s countdown.
                    // When it fires, the hide is skipped if another gesture has claimed the flag
                    // by then.
                    ctx.hideJob = ctx.lifecycleScope.launch {
                        delay(5000L)
                        if (!ctx.searchFocused) {
                            ctx.hideSearch(ctx.searchTargetX)
                        }
                    }
                }
                // Reset on every UP so the next DOWN starts unclaimed.
                ctx.searchFocused = false
            }
        }

        // Consuming every event keeps the whole DOWN, MOVE, UP stream coming here, which is why
        // taps are detected by hand above.
        return true
    }

}
