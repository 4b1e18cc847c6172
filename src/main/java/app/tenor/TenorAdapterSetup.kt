/*
 * Configures the Tenor grid adapter. It registers a layout resolver for MergeImage, in
 * interfacePool when MergeImage is an interface and in typePool otherwise. It binds cells with
 * TenorImageBinder.
 */
package app.tenor

import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import com.drake.brv.BindingAdapter
import kotlin.reflect.typeOf
import java.lang.reflect.Modifier

class TenorAdapterSetup(private val activity: TenorActivity) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Register the item layout for MergeImage, keyed by interface or class
        if (Modifier.isInterface(MergeImage::class.java.modifiers)) {
            adapter.interfacePool[typeOf<MergeImage>()] = ItemLayoutResolver(2, 2)
        } else {
            // ItemLayoutFactory maps every MergeImage to R.layout.bn.
            adapter.typePool[typeOf<MergeImage>()] = ItemLayoutFactory()
        }
        adapter.onBind(TenorImageBinder(activity))
    }
}
