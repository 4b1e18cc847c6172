/*
 * Swaps a tag row between its loading placeholder and its photo: ready shows ivPhoto and hides
 * flLottie, and not ready does the reverse.
 */
package app.tenor

import com.evlalor.emojigif.databinding.ItemTagBinding
import app.util2.ViewUtils

class TagLoadingToggle(
    private val binding: ItemTagBinding,
) : Function1<Boolean, Unit> {
    override fun invoke(ready: Boolean) {
        ViewUtils.setVisibleOrGone(binding.flLottie, !ready)
        ViewUtils.setVisibleOrGone(binding.ivPhoto, ready)
    }
}
