/*
 * Click handler for a search result cell. With a network connection it starts a download of the
 * image's download URL; without one it shows the network error bottom sheet for that image.
 */
package app.tenor

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.fragment.ErrorType
import com.evlalor.emojigif.tenor.CommonViewModel
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.MergeImage
import common.NetworkUtils
import kotlinx.coroutines.launch

class DownloadClickListener(private val activity: SearchActivity,
                            private val image: MergeImage): Function1<View, Unit> {
    override fun invoke(view: View) {
        if (NetworkUtils.isConnected(activity)) {
            CommonViewModel.startDownload(activity, image.downloadUrl)
        } else {
            // The sheet is shown from a coroutine on the activity's lifecycle scope, so it is tied
            // to that activity's lifecycle.
            activity.lifecycleScope.launch { SearchShowErrorBottom(activity, ErrorType.NETWORK, image).show() }
        }
    }
}
