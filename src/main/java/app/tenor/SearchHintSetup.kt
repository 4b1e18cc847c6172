/*
 * Configures an adapter for SearchItem hint rows. It registers a layout lookup for SearchItem in
 * the map that matches its kind, then binds each row with SearchHintBinder.
 */
package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.SearchItem
import java.lang.reflect.Modifier
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf

class SearchHintSetup(
    private val activity: SearchActivity
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        // Interface model types are resolved through their own map
        if (Modifier.isInterface(SearchItem::class.java.modifiers)) {
            setup.interfacePool[typeOf<SearchItem>()] = LayoutIdResolver(2, 1)
        } else {
            setup.typePool[typeOf<SearchItem>()] = ItemLayoutResolver(2, 1)
        }
        setup.onBind(SearchHintBinder(activity))
    }
}
