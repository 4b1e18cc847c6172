/*
 * Sets adjustViewBounds on each ImageView added as a direct child of the group this listener is
 * registered on; removals are ignored.
 */
package app.ads2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ChildImageAdjuster : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
