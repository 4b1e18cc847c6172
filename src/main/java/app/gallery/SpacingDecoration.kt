/*
 * Puts a gap between neighbouring items of a horizontal RecyclerView.
 */
package app.gallery

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space of spacePx after every item but the last (horizontal lists). */
class SpacingDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // NO_POSITION and the last item get no offset. With itemCount 3, positions 0 and 1 get
        // spacePx and position 2 gets none.
        if (position != RecyclerView.NO_POSITION && position < last) {
            // In right-to-left layouts the gap goes on the left, so it still falls between an item
            // and the next one.
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.left = spacePx else outRect.right = spacePx
        }
    }
}
