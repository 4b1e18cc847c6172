/*
 * Image-load callback that swaps a cell's placeholder for its photo. true shows ivPhoto and hides
 * flLottie, and false does the reverse.
 */
package app.tenor

import app.util2.ViewUtils
import com.evlalor.emojigif.databinding.ItemTenorBinding

class LoadingVisibilityToggle(private val binding: ItemTenorBinding) : Function1<Boolean, Unit> {
    override fun invoke(ready: Boolean) {
        ViewUtils.setVisibleOrGone(binding.flLottie, !ready)
        ViewUtils.setVisibleOrGone(binding.ivPhoto, ready)
    }
}
