/*
 * Binds each Tenor grid cell that uses R.layout.bn. It caches the view binding and makes the cell
 * a square one third of the usable screen width, with margins set by column.
 * LoadingVisibilityToggle shows the placeholder until the image loader reports readiness. Clicks
 * are routed through ItemClickHandler to the activity. Other view types are left untouched.
 */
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
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.apply {
            if (itemViewType == R.layout.bn) {
                // Reuse the holder's cached binding, or bind the item view once and cache it
                val binding = viewBinding?.let { it as ItemTenorBinding }
                    ?: ItemTenorBinding.bind(itemView).also { viewBinding = it }
                // The !! throws if the holder's model is null or is not a MergeImage.
                val image = (getModel<Any?>() as? MergeImage)!!
                val context = holder.context
                // Example: a 1080 px screen where dpToPx turns 60 dp into 180 px gives (1080 −
                // 180) / 3 = 300 px for both width and height.
                val targetWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 60f)) / 3
                val lp = binding.root.layoutParams as RecyclerView.LayoutParams
                lp.apply {
                    width = targetWidth
                    height = targetWidth
                    val largeMargin = DensityUtils.dpToPx(context, 9f)
                    val smallMargin = DensityUtils.dpToPx(context, 3f)
                    // Margins depend on the item's column in the three-column grid
                    when (holder.modelPosition % 3) {
                        1 -> {
                            setMargins(largeMargin, largeMargin, largeMargin, largeMargin)
                        }
                        2 -> {
                            setMargins(largeMargin, largeMargin, smallMargin, largeMargin)
                        }
                        else -> {
                            setMargins(smallMargin, largeMargin, largeMargin, largeMargin)
                        }
                    }
                }
                binding.root.layoutParams = lp

                ViewUtils.setVisibleOrGone(binding.flLottie, true)
                // Every bind resets the cell to its loading state, so a recycled holder never
                // keeps the old photo visible while the new one loads.
                ViewUtils.setVisibilityIfChanged(binding.ivPhoto, View.INVISIBLE)
                val targetSize = targetWidth / 3
                // The thumbnail is requested at a third of the cell width. The toggle flips the
                // placeholder and photo when the loader calls it.
                ImageLoader.loadImage(binding.ivPhoto, image.showUrl, targetSize, targetSize, false, LoadingVisibilityToggle(binding))
                // ItemClickHandler reads the model at click time instead of capturing image, so it
                // stays correct after the holder is rebound.
                binding.root.click(ItemClickHandler(this, activity))
            }
        }
    }
}
