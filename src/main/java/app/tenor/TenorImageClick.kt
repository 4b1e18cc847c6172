package app.tenor

import android.view.View
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import recycleradapter.BindingAdapter

class TenorImageClick(
    private val holder: BindingAdapter.BindingViewHolder,
    private val activity: TenorActivity,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val item = holder.item
        if (item !is MergeImage) return
        TenorActivity.handleImageClick(activity, item)
    }
}
