package app.tenor

import app.util2.setVisibleOrGone
import com.evlalor.emojigif.databinding.ItemTenorBinding

class LoadingVisibilityToggle(private val binding: ItemTenorBinding) : Function1<Boolean, Unit> {
    /**
     * True shows the photo and hides the loading view, and false does the reverse.
     */
    override fun invoke(p1: Boolean) {
        binding.flLottie.setVisibleOrGone(!p1)
        binding.ivPhoto.setVisibleOrGone(p1)
    }
}
