package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.SearchActivity
import java.lang.reflect.Modifier
import recycleradapter.BindingAdapter

class SearchContentSetup(
    private val activity: SearchActivity
): Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        // Interface model types are resolved through their own map
        if (Modifier.isInterface(String::class.java.modifiers)) {
            setup.interfaceResolvers[String::class] = PlaceholderLayoutResolver(0)
        } else {
            setup.classResolvers[String::class] = LayoutTypeResolver(0)
        }
        setup.binder = HotSearchBinder(activity)
    }
}
