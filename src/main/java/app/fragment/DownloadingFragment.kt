package app.fragment

import a4.u_2
import android.os.Bundle
import android.view.View
import app.download.DownloadListener
import app.download.DownloadManager
import app.logging.Logger
import app.model.DownloadItem
import app.utils.AppUtils
import app.util2.ResourceChecker
import app.util2.ToastHelper
import app.utils.StringUtils
import com.evlalor.emojigif.R
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.LayoutDownloadingBinding
import com.evlalor.emojigif.vm.MainViewModel

class DownloadingFragment : BaseFragment(), DownloadListener {

    lateinit var downloadInfo: DownloadItem
    var downloadDone: Boolean = false
    var paused: Boolean = false
    var pendingMessage: String = ""

    override fun onProgress(progress: Int, key: String) {
        val percent = if (progress < 10) u_2.e(progress, "  ", "%") else if (progress >= 100) "$progress%" else u_2.e(progress, " ", "%")
        (binding as LayoutDownloadingBinding).tvProgress.text = getString(R.string.downloading_progress, percent)
    }

    override fun onDownloadStart(key: String) {
        Logger.log(getLogTag(), "downloadStart: " + key)
    }

    override fun onDownloadSuccess(key: String) {
        Logger.log(getLogTag(), "downloadSuccess: " + key)
        downloadDone = true
        AppUtils.logFirebaseEvent(hostActivity, EventName.DownloadSuccess, StringUtils.decode("", ""))
        if (!paused) {
            if (ResourceChecker.isExtracted(downloadInfo)) {
                (viewModel as MainViewModel).openStickerDetail(hostActivity, key)
            }
            FragmentUtils.removeFragment(hostActivity, DownloadingFragment::class.java)
        }
    }

    override fun onDownloadFailed(key: String) {
        Logger.log(getLogTag(), "downloadFailed: " + key)
        AppUtils.logFirebaseEvent(hostActivity, EventName.DownloadSuccess, StringUtils.decode("", ""))
        FragmentUtils.removeFragment(hostActivity, DownloadingFragment::class.java)
        ToastHelper.showResource(R.string.downloadfailed)
    }

    override fun onDownloadResult(result: Any?) {
    }

    override fun getLogTag(): String = StringUtils.decode("", "")

    override fun onDestroyView() {
        super.onDestroyView()
        val manager = DownloadManager.getInstance()
        StringUtils.decode("", "")
        manager.listeners.remove(this)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringUtils.decode("", ""), downloadDone)
        outState.putString(StringUtils.decode("", ""), pendingMessage)
    }

    override fun onStart() {
        paused = false
        if (downloadDone) {
            if (ResourceChecker.isExtracted(downloadInfo)) {
                (viewModel as MainViewModel).openStickerDetail(hostActivity, downloadInfo.key)
            }
            FragmentUtils.removeFragment(hostActivity, DownloadingFragment::class.java)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            downloadDone = savedInstanceState.getBoolean(StringUtils.decode("", ""))
            pendingMessage = savedInstanceState.getString(StringUtils.decode("", "")) ?: ""
            DownloadManager.getInstance().downloads.remove(pendingMessage)
            FragmentUtils.removeFragment(hostActivity, DownloadingFragment::class.java)
        } else {
            (binding as LayoutDownloadingBinding).tvProgress.text = getString(R.string.downloading_progress, StringUtils.decode("", ""))
        }
    }
}
