package viewmodel

import android.view.View
import app.download.DownloadManager
import app.download.DownloadTask
import app.model.SectionItem
import files.FilePaths

/** The download dialog's button of the older home screen (MainActivity): starts the pack's download. */
class DownloadClickListener(private val item: SectionItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        download(item)
    }

    companion object {
        // the pack's zip is fetched into its folder and unpacked there; a download that runs is not started again
        @JvmStatic
        fun download(item: SectionItem) {
            val manager = DownloadManager.getInstance()
            if (manager.taskStates.containsKey(item.id) && manager.taskStates[item.id] != -1) {
                return
            }
            manager.startDownload(item.id, listOf(DownloadTask(item.downloadUrl, FilePaths.packDir(item.id) + "/.zip", true, item.checksum)))
        }
    }
}
