package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf
import java.lang.reflect.Modifier

class SearchAdapterSetup2(private val activity: SearchActivity) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(p1: BindingAdapter, p2: RecyclerView) {
        // Register the item layout for MergeImage, keyed by interface or class
        if (Modifier.isInterface(MergeImage::class.java.modifiers)) {
            p1.interfacePool[typeOf<MergeImage>()] = PlaceholderLayoutResolver(2, 1)
        } else {
            p1.typePool[typeOf<MergeImage>()] = LayoutTypeResolver(1)
        }
        // Search cells are bound by SearchItemBinder, which gives every cell the same 9dp margin
        // on all sides.
        p1.onBind(SearchItemBinder(activity))
    }
}
