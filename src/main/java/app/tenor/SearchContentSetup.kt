/*
 * Configures a nested search adapter for String models. It registers a layout lookup for String
 * and binds each row with HotSearchBinder.
 */
package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.SearchActivity
import java.lang.reflect.Modifier
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf

class SearchContentSetup(
    private val activity: SearchActivity
): Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        // Interface model types are resolved through their own map
        if (Modifier.isInterface(String::class.java.modifiers)) {
            setup.interfacePool[typeOf<String>()] = PlaceholderLayoutResolver(2, 0)
        } else {
            setup.typePool[typeOf<String>()] = LayoutTypeResolver(0)
        }
        setup.onBind(HotSearchBinder(activity))
    }
}
