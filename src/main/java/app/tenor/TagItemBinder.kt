/*
 * Binds a Tenor category tag row. It sets horizontal margins by position, shows the loading
 * placeholder while Glide fetches the tag image, and attaches CategoryTagClick. Rows of any other
 * layout are left untouched.
 */
package app.tenor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evlalor.emojigif.databinding.ItemTagBinding
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.model.CategoriesTag
import core.DensityUtils
import emojigif.lovestickers.wasticker.gifsticker.R
import com.drake.brv.BindingAdapter
import extension.click
import app.util2.GlideCallbackAdapter
import app.util2.ViewUtils

class TagItemBinder(
    private val adapter: BindingAdapter,
    private val activity: TenorActivity
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType == R.layout.bm) {
            val binding =
                holder.viewBinding as ItemTagBinding? ?: ItemTagBinding.bind(holder.itemView)
                    .also { holder.viewBinding = it }
            // The as?/!! pair throws NullPointerException if the model at this position is not a
            // CategoriesTag.
            val tag = (holder.getModel<Any?>() as? CategoriesTag)!!
            val lp = binding.container.layoutParams as RecyclerView.LayoutParams
            val context = holder.context
            val largeMargin = DensityUtils.dpToPx(context, 16f)
            val smallMargin = DensityUtils.dpToPx(context, 12f)
            // The first and last tags get a smaller outer margin
            if (holder.bindingAdapterPosition == 0) {
                lp.marginStart = smallMargin
                lp.marginEnd = largeMargin
            } else if (holder.bindingAdapterPosition == adapter.itemCount - 1) {
                lp.marginStart = 0
                lp.marginEnd = smallMargin
            } else {
                lp.marginStart = 0
                lp.marginEnd = largeMargin
            }

            // The row is reset to the loading state before each load, because a recycled holder
            // can still show the previous tag's photo.
            ViewUtils.setVisibleOrGone(binding.flLottie, true)
            ViewUtils.setVisibilityIfChanged(binding.ivPhoto, View.INVISIBLE)
            val ivPhoto = binding.ivPhoto
            val image = tag.image
            // On error Glide shows drawable ip, and the listener passes load results to
            // TagLoadingToggle.
            Glide.with(ivPhoto.context)
                .load(image)
                .error(R.drawable.ip)
                .listener(GlideCallbackAdapter(TagLoadingToggle(binding)))
                .into(ivPhoto)
            binding.root.click(CategoryTagClick(holder, activity, tag))
        }
    }
}
