/*
 * Binds one Tenor image cell in a three-per-row grid. It sizes the cell as a square from the
 * screen width, sets margins by position, shows a loading placeholder, loads the image's showUrl,
 * and passes a tap on the cell to the activity. Only rows of layout bn are bound.
 */
package app.tenor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evlalor.emojigif.databinding.ItemTenorBinding
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import core.DensityUtils
import emojigif.lovestickers.wasticker.gifsticker.R
import com.drake.brv.BindingAdapter
import extension.click
import app.util2.ImageLoader
import app.util2.ViewUtils

class TenorImageBinder(
    private val activity: TenorActivity
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType == R.layout.bn) {
            val binding =
                holder.viewBinding as ItemTenorBinding? ?: ItemTenorBinding.bind(holder.itemView)
                    .also { holder.viewBinding = it }
            // Throws NullPointerException if the model here is not a MergeImage.
            val image = (holder.getModel<Any?>() as? MergeImage)!!
            val context = holder.context
            // Three square cells per row
            val gridWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 60f)
            // Example: on a 1080px screen at density 3, the 60dp takes 180px and leaves 900px, so
            // each cell is 300px square. Integer division drops any remainder.
            val squareSize = gridWidth / 3
            val lp = binding.root.layoutParams as RecyclerView.LayoutParams
            lp.apply {
                width = squareSize
                height = squareSize
            }
            val largeMargin = DensityUtils.dpToPx(context, 9f)
            val smallMargin = DensityUtils.dpToPx(context, 3f)
            // By position mod 3: a remainder of 1 gets 9dp on all sides, 2 gets 3dp on the right,
            // and 0 (including position 0) gets 3dp on the left.
            if (holder.bindingAdapterPosition % 3 == 1) {
                lp.setMargins(
                    largeMargin,
                    largeMargin,
                    largeMargin,
                    largeMargin
                )
            } else if (holder.bindingAdapterPosition % 3 == 2) {
                lp.setMargins(
                    largeMargin,
                    largeMargin,
                    smallMargin,
                    largeMargin
                )
            } else {
                lp.setMargins(
                    smallMargin,
                    largeMargin,
                    largeMargin,
                    largeMargin
                )
            }
            binding.root.layoutParams = lp

            ViewUtils.setVisibleOrGone(binding.flLottie, true)
            ViewUtils.setVisibilityIfChanged(binding.ivPhoto, View.INVISIBLE)
            // With the 300px cell above, the loader is given 100 for both width and height.
            val targetSize = squareSize / 3
            ImageLoader.loadImage(
                binding.ivPhoto,
                image.showUrl,
                targetSize,
                targetSize,
                false,
                TenorLoadingToggle(binding)
            )
            binding.root.click(TenorImageClick(holder, activity))
        }
    }
}
