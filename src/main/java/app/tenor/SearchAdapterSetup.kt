package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.evlalor.emojigif.tenor.SearchActivity
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.reflect.typeOf

/**
 * Registers String rows with layout bd. String is a class, so the typePool branch is the one taken.
 */
class SearchAdapterSetup(private val activity: SearchActivity) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(data1: Any?, data2: Any?) {
        val adapter = data1 as BindingAdapter
        val recyclerView = data2 as RecyclerView
        // Interface types and class types are registered in separate pools
        if (Modifier.isInterface(String::class.java.modifiers)) {
            adapter.interfacePool[typeOf<String>()] = LayoutIdResolver(2, 0)
        } else {
            adapter.typePool[typeOf<String>()] = ItemLayoutResolver(2, 0)
        }
        // Each String row is bound by RecentSearchBinder.
        adapter.onBind(RecentSearchBinder(activity))
    }
}
