package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import o3.c_2
import java.lang.reflect.Modifier

class TenorAdapterSetup(private val activity: TenorActivity) : Function2<c_2, RecyclerView, Unit> {
    override fun invoke(p1: c_2, p2: RecyclerView) {
        // Register the item layout for MergeImage, keyed by interface or class
        if (Modifier.isInterface(MergeImage::class.java.modifiers)) {
            p1.j[MergeImage::class] = ItemLayoutResolver(2, 2)
        } else {
            p1.i[MergeImage::class] = ItemLayoutFactory()
        }
        // Every holder in this list is bound by TenorImageBinder, which is created once here with
        // this activity.
        p1.g = TenorImageBinder(activity)
    }
}
