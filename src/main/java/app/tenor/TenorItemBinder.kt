package app.tenor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoader
import app.util2.ViewUtils
import com.evlalor.emojigif.databinding.ItemTenorBinding
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import core.DensityUtils
import emojigif.lovestickers.wasticker.gifsticker.R
import extension.click
import com.drake.brv.BindingAdapter

class TenorItemBinder(private val activity: TenorActivity) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(p1: BindingAdapter.BindingViewHolder) {
        p1.apply {
            if (itemViewType == R.layout.bn) {
                // Reuse the holder's cached binding, or bind the item view once and cache it
                val binding = viewBinding?.let { it as ItemTenorBinding }
                    ?: (ItemTenorBinding::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as ItemTenorBinding).also { viewBinding = it }
                // The model must be a MergeImage; a null or different model throws here.
                val image = (getModel<Any?>() as? MergeImage)!!
                val context = p1.context
                // Three square cells per row after 60dp of spacing. At 3x density on a 1080px
                // screen this is (1080 - 180) / 3 = 300px.
                val targetWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 60f)) / 3
                val rv = binding.root.layoutParams as RecyclerView.LayoutParams
                rv.apply {
                    width = targetWidth
                    height = targetWidth
                    val jumpDistance = DensityUtils.dpToPx(context, 9f)
                    val sn = DensityUtils.dpToPx(context, 3f)
                    // Margins depend on the item's column in the three-column grid
                    when (p1.modelPosition % 3) {
                        // A remainder of 1 keeps 9dp on every side, 2 narrows the right margin to
                        // 3dp, and 0 narrows the left margin to 3dp.
                        1 -> {
                            setMargins(jumpDistance, jumpDistance, jumpDistance, jumpDistance)
                        }
                        2 -> {
                            setMargins(jumpDistance, jumpDistance, sn, jumpDistance)
                        }
                        else -> {
                            setMargins(sn, jumpDistance, jumpDistance, jumpDistance)
                        }
                    }
                }
                binding.root.layoutParams = rv

                ViewUtils.setVisibleOrGone(binding.flLottie, true)
                ViewUtils.setVisibilityIfChanged(binding.ivPhoto, View.INVISIBLE)
                // The image is requested at a third of the cell size, for example 100px for a
                // 300px cell.
                val targetSize = targetWidth / 3
                // The toggle swaps the loading view and the photo when the load reports its
                // result.
                ImageLoader.loadImage(binding.ivPhoto, image.showUrl, targetSize, targetSize, false, LoadingVisibilityToggle(binding))
                binding.root.click(ItemClickHandler(this, activity))
            }
        }
    }
}
