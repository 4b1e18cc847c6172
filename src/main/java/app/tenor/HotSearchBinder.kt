/*
 * Binds one hot-search row of a BindingAdapter list. It reads the row's String model and reuses
 * the ItemSearchHotBinding cached on the holder, creating it on first use. It then tints the
 * circle by list position, sets the title, and attaches a SearchClickListener that carries the
 * activity and the row text.
 */
package app.tenor

import android.graphics.Color
import com.drake.brv.BindingAdapter
import com.evlalor.emojigif.databinding.ItemSearchHotBinding
import com.evlalor.emojigif.tenor.SearchActivity
import kotlin.jvm.internal.Lambda

class HotSearchBinder(private val activity: SearchActivity) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(holder: Any?) {
        val binder = holder as BindingAdapter.BindingViewHolder
        // The row model must be a String; any other model type fails here.
        val item = binder.getModel<String>()
        // The item binding is created once through the generated bind(View) and cached on the holder
        val viewBinding = binder.viewBinding
        val binding: ItemSearchHotBinding
        if (viewBinding == null) {
            binding = ItemSearchHotBinding.bind(binder.itemView)
            binder.viewBinding = binding
        } else {
            binding = viewBinding as ItemSearchHotBinding
        }

        // Positions 0, 1 and 2 each get their own tint. Any other value shares one tint.
        when (binder.modelPosition) {
            0 -> {
                // ivCircle is nullable in the binding, so a layout without it skips the tint for
                // every position.
                binding.ivCircle?.setColorFilter(Color.parseColor("#FF1D02"))
            }
            1 -> {
                binding.ivCircle?.setColorFilter(Color.parseColor("#FF7C31"))
            }
            2 -> {
                binding.ivCircle?.setColorFilter(Color.parseColor("#FFD700"))
            }
            else -> {
                binding.ivCircle?.setColorFilter(Color.parseColor("#D8D8D8"))
            }
        }

        binding.tvTitle.text = item
        // A new listener is built on every bind and captures the current item, so a recycled
        // holder clicks with the text of the model it was last bound to.
        binding.root.setOnClickListener(SearchClickListener(activity, item, 0))
    }
}
