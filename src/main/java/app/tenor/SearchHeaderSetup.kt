/*
 * Configures the outer search-page adapter. It registers a layout for SearchSection rows, loads
 * the sections from the activity's items, and binds each one with SearchContentBinder, which sets
 * up that section's own nested list.
 */
package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.SearchActivity
import java.lang.reflect.Modifier
import app.model.SearchSection
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf

class SearchHeaderSetup(
    private val activity: SearchActivity
): Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        // Interface model types are resolved through their own map
        if (Modifier.isInterface(SearchSection::class.java.modifiers)) {
            setup.interfacePool[typeOf<SearchSection>()] = TenorLayoutResolver(0)
        } else {
            setup.typePool[typeOf<SearchSection>()] = SearchLayoutProvider()
        }
        setup.models = activity.items
        setup.onBind(SearchContentBinder(activity))
    }
}
