package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import o3.c_2
import java.lang.reflect.Modifier

class SearchAdapterSetup2(private val activity: SearchActivity) : Function2<c_2, RecyclerView, Unit> {
    override fun invoke(p1: c_2, p2: RecyclerView) {
        // Register the item layout for MergeImage, keyed by interface or class
        if (Modifier.isInterface(MergeImage::class.java.modifiers)) {
            p1.j[MergeImage::class] = PlaceholderLayoutResolver(2, 1)
        } else {
            p1.i[MergeImage::class] = LayoutTypeResolver(2, 1)
        }
        // Search cells are bound by SearchItemBinder, which gives every cell the same 9dp margin
        // on all sides.
        p1.g = SearchItemBinder(activity)
    }
}
