/*
 * Runs the onIdle callback each time the watched list stops scrolling while it holds at least one
 * child view.
 */
package ui

import androidx.recyclerview.widget.RecyclerView

class ScrollIdleListener(
    val recyclerView: RecyclerView,
    val onIdle: () -> Unit
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Checks the stored recyclerView, not the callback argument.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.recyclerView.getChildCount() > 0) {
            onIdle()
        }
    }
}
