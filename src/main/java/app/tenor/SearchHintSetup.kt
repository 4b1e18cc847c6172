package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.SearchItem
import java.lang.reflect.Modifier
import recycleradapter.BindingAdapter

class SearchHintSetup(
    private val activity: SearchActivity
) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        // Interface model types are resolved through their own map
        if (Modifier.isInterface(SearchItem::class.java.modifiers)) {
            setup.interfaceResolvers[SearchItem::class] = LayoutIdResolver(1)
        } else {
            setup.classResolvers[SearchItem::class] = ItemLayoutResolver(1)
        }
        setup.binder = SearchHintBinder(activity)
    }
}
