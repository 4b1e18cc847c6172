/*
 * Click handler for a Tenor grid cell that passes the clicked model to the activity's
 * handleImageClick.
 */
package app.tenor

import android.view.View
import com.drake.brv.BindingAdapter
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.TenorActivity.Companion.handleImageClick
import com.evlalor.emojigif.tenor.model.MergeImage

class ItemClickHandler(private val holder: BindingAdapter.BindingViewHolder, private val activity: TenorActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The model is read when the click happens, not when the cell is bound, so a recycled
        // holder reports its current item. Null and non-MergeImage models are ignored.
        holder.getModelOrNull<Any>()?.let {model ->
            if (model is MergeImage) {
                activity.handleImageClick(model)
            }
        }
    }
}
