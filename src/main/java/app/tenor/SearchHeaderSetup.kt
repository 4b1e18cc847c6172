package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.SearchActivity
import java.lang.reflect.Modifier
import recycleradapter.BindingAdapter
import searchmodel.SearchSection

class SearchHeaderSetup(
    private val activity: SearchActivity
): Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        // Interface model types are resolved through their own map
        if (Modifier.isInterface(SearchSection::class.java.modifiers)) {
            setup.interfaceResolvers[SearchSection::class] = ItemLayoutResolver2(0)
        } else {
            setup.classResolvers[SearchSection::class] = SearchLayoutProvider()
        }
        setup.submitList(activity.items)
        setup.binder = SearchContentBinder(activity)
    }
}
