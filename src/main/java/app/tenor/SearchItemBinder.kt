/*
 * Binds each search result cell that uses R.layout.bn. It caches the cell's view binding and sizes
 * the cell as a square. It shows the placeholder while the thumbnail loads and switches to the
 * photo when the load callback runs. A click on the cell downloads the image. Holders of other
 * view types are left untouched.
 */
package app.tenor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoader
import app.util2.ViewUtils
import com.evlalor.emojigif.databinding.ItemTenorBinding
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import core.DensityUtils
import emojigif.lovestickers.wasticker.gifsticker.R
import extension.click
import com.drake.brv.BindingAdapter

class SearchItemBinder(private val activity: SearchActivity) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.apply {
            if (itemViewType == R.layout.bn) {
                // Reuse the holder's cached binding, or bind the item view once and cache it
                val binding = viewBinding?.let { it as ItemTenorBinding }
                    ?: ItemTenorBinding.bind(itemView).also { viewBinding = it }
                // The !! throws if the holder's model is null or is not a MergeImage.
                val image = (getModel<Any?>() as? MergeImage)!!
                val context = holder.context
                // Three columns share the screen width minus 60 dp. Example: a 1080 px screen
                // where dpToPx turns 60 dp into 180 px gives (1080 − 180) / 3 = 300 px per cell.
                val targetWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 60f)) / 3
                val lp = binding.root.layoutParams as RecyclerView.LayoutParams
                lp.apply {
                    width = targetWidth
                    height = targetWidth
                    val margin = DensityUtils.dpToPx(context, 9f)
                    // The same 9 dp margin is set on all sides, unlike the column-dependent
                    // margins in TenorItemBinder.
                    setMargins(margin, margin, margin, margin)
                }
                binding.root.layoutParams = lp

                ViewUtils.setVisibleOrGone(binding.flLottie, true)
                // Every bind resets both views, so a recycled cell starts in the loading state.
                // INVISIBLE keeps the photo's layout space.
                ViewUtils.setVisibilityIfChanged(binding.ivPhoto, View.INVISIBLE)
                // The thumbnail is requested at a third of the cell width, for example 100 px for
                // a 300 px cell.
                val targetSize = targetWidth / 3
                ImageLoader.loadImage(binding.ivPhoto, image.showUrl, targetSize, targetSize, false) {
                    ViewUtils.setVisibleOrGone(binding.flLottie, false)
                    ViewUtils.setVisibleOrGone(binding.ivPhoto, true)
                }
                // The listener captures the image bound here, so it must be replaced on every bind
                // to match the holder's current item.
                binding.root.click(DownloadClickListener(activity, image))
            }
        }
    }
}
