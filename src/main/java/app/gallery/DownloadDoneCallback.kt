/*
 * When a preview finishes loading, marks its file as loaded in the adapter, flags the pack's
 * previews as loaded once all names report in, and hides the view.
 */
package app.gallery

import android.view.View
import app.util2.ViewUtils

internal class DownloadDoneCallback(
    val adapter: StickerItemAdapter,
    val fileName: String,
    val view: View
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (loaded) {
            adapter.loadedMap[fileName] = true
            // Equal sizes mean each name has reported success, given that the names in fileNames
            // are distinct.
            if (adapter.loadedMap.size == adapter.fileNames.size) {
                adapter.item.previewsLoaded = true
            }
            ViewUtils.setVisibleOrGone(view, false)
        }
    }
}
