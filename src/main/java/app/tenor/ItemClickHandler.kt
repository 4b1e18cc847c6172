package app.tenor

import android.view.View
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import o3.c_2

class ItemClickHandler(private val holder: c_2.a_2, private val activity: TenorActivity) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // A click is ignored when the holder's model is null or is not a MergeImage.
        holder.d()?.let {model ->
            if (model is MergeImage) {
                activity.handleImageClick(model)
            }
        }
    }
}
