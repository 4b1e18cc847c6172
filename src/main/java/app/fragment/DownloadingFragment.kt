/*
 * Shows progress for one sticker download and closes itself when the download ends, receiving
 * DownloadListener callbacks. onProgress rewrites the percentage text; onFinish sets downloadDone
 * and, unless paused, opens the sticker detail when ResourceChecker reports the item extracted,
 * then removes the fragment. A finish that arrives while paused is handled later in onStart,
 * through the same downloadDone flag. Failure removes the fragment and shows a toast.
 * onSaveInstanceState and onViewCreated carry the flags across recreation.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import app.download.DownloadListener
import app.download.DownloadManager
import core.Logger
import app.model.SectionItem
import app.utils.AppUtils
import app.util2.ResourceChecker
import app.util2.ToastHelper
import app.diagnostics.StringUtils
import com.evlalor.emojigif.R
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.LayoutDownloadingBinding
import com.evlalor.emojigif.vm.MainViewModel
import ui.BusEvent

class DownloadingFragment : BaseViewBindingFragment<LayoutDownloadingBinding, MainViewModel, BusEvent>(), DownloadListener {

    /**
     * onFinish reads this without an isInitialized check, so it must be assigned before a finish
     * arrives while not paused; an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadInfo: SectionItem
    var downloadDone: Boolean = false
    /**
     * Set in onPause and cleared in onStart, so a finish between the two only records downloadDone
     * and leaves navigation to onStart.
     */
    var paused: Boolean = false
    /**
     * Saved with the instance state; after recreation it is the key removed from the manager's
     * taskStates.
     */
    var pendingMessage: String = ""

    override fun onProgress(progress: Int, key: String?) {
        // Pads the text to four characters for 0 to 100: 5 gives "  5%", 42 gives " 42%", 100
        // gives "100%".
        val percent = if (progress < 10) "  $progress%" else if (progress >= 100) "$progress%" else " $progress%"
        binding.tvProgress.text = getString(R.string.downloading_progress, percent)
    }

    override fun onStart(key: String?) {
        Logger.log(getLogTag(), "downloadStart: " + key)
    }

    override fun onFinish(key: String?) {
        Logger.log(getLogTag(), "downloadSuccess: " + key)
        downloadDone = true
        AppUtils.logFirebaseEvent(hostActivity, EventName.DownloadSuccess, StringUtils.decodeText("", ""))
        if (!paused) {
            if (ResourceChecker.isExtracted(downloadInfo)) {
                MainViewModel.openStickerDetail(hostActivity, key)
            }
            FragmentUtils.removeFragment(hostActivity, DownloadingFragment::class.java)
        }
    }

    override fun onFailure(key: String?) {
        Logger.log(getLogTag(), "downloadFailed: " + key)
        AppUtils.logFirebaseEvent(hostActivity, EventName.DownloadSuccess, StringUtils.decodeText("", ""))
        FragmentUtils.removeFragment(hostActivity, DownloadingFragment::class.java)
        ToastHelper.Toast(R.string.downloadfailed)
    }

    override fun onResult(result: Boolean) {
    }

    override fun getLogTag(): String = StringUtils.decodeText("", "")

    override fun onDestroyView() {
        super.onDestroyView()
        val manager = DownloadManager.getInstance()
        StringUtils.decodeText("", "")
        // Unregisters from the shared manager so progress and finish callbacks stop reaching this
        // fragment after its view is destroyed.
        manager.listeners.remove(this)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringUtils.decodeText("", ""), downloadDone)
        outState.putString(StringUtils.decodeText("", ""), pendingMessage)
    }

    override fun onStart() {
        paused = false
        if (downloadDone) {
            // a fragment restored from saved state has no downloadInfo: it only removes itself
            if (::downloadInfo.isInitialized && ResourceChecker.isExtracted(downloadInfo)) {
                MainViewModel.openStickerDetail(hostActivity, downloadInfo.id)
            }
            FragmentUtils.removeFragment(hostActivity, DownloadingFragment::class.java)
        }
        super<BaseViewBindingFragment>.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated fragment never shows progress again: it restores its flags, drops the
        // pending task state and removes itself straight away.
        if (savedInstanceState != null) {
            downloadDone = savedInstanceState.getBoolean(StringUtils.decodeText("", ""))
            pendingMessage = savedInstanceState.getString(StringUtils.decodeText("", "")) ?: ""
            DownloadManager.getInstance().taskStates.remove(pendingMessage)
            FragmentUtils.removeFragment(hostActivity, DownloadingFragment::class.java)
        } else {
            binding.tvProgress.text = getString(R.string.downloading_progress, StringUtils.decodeText("", ""))
        }
    }
}
