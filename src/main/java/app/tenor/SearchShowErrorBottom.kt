package app.tenor

import android.os.Bundle
import app.fragment.ErrorBottomSheet
import app.fragment.ErrorType
import app.fragment.FragmentUtils
import com.evlalor.emojigif.tenor.CommonViewModel
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.MergeImage

class SearchShowErrorBottom(
    private val activity: SearchActivity,
    private val errorType: ErrorType,
    private val image: MergeImage?
) {

    fun show() {
        val args = Bundle().apply {
            putSerializable("errorType", errorType)
        }
        val errorBottom = FragmentUtils.showFragment(activity, ErrorBottomSheet::class.java, args) as ErrorBottomSheet
        // With an image retry restarts its download; with none it resubmits whatever text is
        // currently in the search box.
        errorBottom.retryCallback = {
            if (image != null)
                CommonViewModel.startDownload(activity, image.downloadUrl)
            else
                activity.submitSearch(
                    activity.binding.searchLayout.etSearch.text.toString()
                )
        }
        // Close does nothing more.
        errorBottom.closeCallback = {  }
    }
}
