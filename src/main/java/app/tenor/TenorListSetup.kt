package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf
import java.lang.reflect.Modifier

class TenorListSetup(private val activity: TenorActivity) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Register the item layout for MergeImage, keyed by interface or class
        if (Modifier.isInterface(MergeImage::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MergeImage>()] = LayoutTypeResolver(2)
        } else {
            adapter.typePool[typeOf<MergeImage>()] = TenorLayoutResolver(1)
        }

        // Cells here are bound by TenorItemBinder, which varies margins by modelPosition % 3 and forwards
        // clicks to this activity.
        adapter.onBind(TenorItemBinder(activity))
    }
}
