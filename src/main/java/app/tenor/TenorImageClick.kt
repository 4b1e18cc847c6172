/*
 * Handles a tap on a Tenor image cell. It reads the holder's current model at click time and, only
 * if that model is a MergeImage, passes it to the activity's handleImageClick.
 */
package app.tenor

import android.view.View
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import com.drake.brv.BindingAdapter
import com.evlalor.emojigif.tenor.TenorActivity.Companion.handleImageClick

class TenorImageClick(
    private val holder: BindingAdapter.BindingViewHolder,
    private val activity: TenorActivity,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val item = holder.getModel<Any?>()
        if (item !is MergeImage) return
        activity.handleImageClick(item)
    }
}
