/*
 * Scroll listener that asks a StaggeredGridLayoutManager to recompute its span assignments once
 * the list stops scrolling. Other layout managers are skipped because the as? cast yields null.
 */
package app.tenor

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredIdleRefresh : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Refresh the staggered layout once scrolling has stopped
            (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.apply {
                invalidateSpanAssignments()
            }
        }
    }
}
