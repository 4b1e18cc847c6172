/*
 * Configures the search result adapter. It registers a layout resolver for MergeImage and sets
 * SearchItemBinder as the bind callback. The interface check sends the resolver to interfacePool
 * when MergeImage is an interface and to typePool otherwise. MergeImage's modifiers are fixed, so
 * for a given build only one branch ever runs.
 */
package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf
import java.lang.reflect.Modifier

class SearchResultSetup(private val activity: SearchActivity) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Register the item layout for MergeImage, keyed by interface or class
        if (Modifier.isInterface(MergeImage::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MergeImage>()] = PlaceholderLayoutResolver(2, 1)
        } else {
            adapter.typePool[typeOf<MergeImage>()] = LayoutTypeResolver(1)
        }
        adapter.onBind(SearchItemBinder(activity))
    }
}
