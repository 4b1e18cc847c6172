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
            val image = (holder.getModel<Any?>() as? MergeImage)!!
            val dd = holder.run { context }
            // Three square cells per row
            val screenX = DensityUtils.getScreenWidth(dd) - DensityUtils.dpToPx(dd, 60f)
            val squareSize = screenX / 3
            val lp = binding.root.layoutParams as RecyclerView.LayoutParams
            lp.apply {
                width = squareSize
                height = squareSize
            }
            val mainCircleLargeRadius = DensityUtils.dpToPx(dd, 9f)
            val mainCircleSmallRadius = DensityUtils.dpToPx(dd, 3f)
            if (holder.bindingAdapterPosition % 3 == 1) {
                lp.setMargins(
                    mainCircleLargeRadius,
                    mainCircleLargeRadius,
                    mainCircleLargeRadius,
                    mainCircleLargeRadius
                )
            } else if (holder.bindingAdapterPosition % 3 == 2) {
                lp.setMargins(
                    mainCircleLargeRadius,
                    mainCircleLargeRadius,
                    mainCircleSmallRadius,
                    mainCircleLargeRadius
                )
            } else {
                lp.setMargins(
                    mainCircleSmallRadius,
                    mainCircleLargeRadius,
                    mainCircleLargeRadius,
                    mainCircleLargeRadius
                )
            }
            binding.root.layoutParams = lp

            ViewUtils.setVisibleOrGone(binding.flLottie, true)
            ViewUtils.setVisibilityIfChanged(binding.ivPhoto, View.INVISIBLE)
            val her = squareSize / 3
            ImageLoader.loadImage(
                binding.ivPhoto,
                image.showUrl,
                her,
                her,
                false,
                TenorLoadingToggle(binding)
            )
            binding.root.click(TenorImageClick(holder, activity))
        }
    }
}
