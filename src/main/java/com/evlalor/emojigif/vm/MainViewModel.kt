/*
 * Gathers helpers for the home screen's pack flow. The companion's static functions redraw one
 * pack row, open a pack's detail screen after an integrity check, and run a pack unlock through
 * DownloadManager while a DownloadingFragment shows it. Each instance keeps download dialogs by
 * pack, the ids downloading or failed, and the last progress per pack, which updateProgress stores
 * and pushes into the matching dialog.
 */
package com.evlalor.emojigif.vm

import adapter.HomePackAdapter
import android.app.Dialog
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.check.IntegrityChecker
import core.Logger
import app.download.DownloadManager
import app.download.DownloadTask
import app.fragment.DownloadingFragment
import app.loader.StickerDataLoader
import app.prefs.PreferenceHelper
import files.FilePaths
import repository.StickerRepository
import app.model.SectionItem
import app.sticker.pack.TemplateCacheLoader
import app.diagnostics.StringUtils
import app.util2.ResourceChecker
import app.util2.ToastHelper
import com.evlalor.emojigif.activity.StickerDetailActivity
import emojigif.lovestickers.wasticker.gifsticker.R
import java.util.Arrays

open class MainViewModel : BaseViewModel() {
    companion object {
        // redraws a pack's item in a row of the older home screen (MainActivity)
        @JvmStatic
        fun notifyPackChanged(adapter: HomePackAdapter?, identifier: String) {
            // indexOfFirst gives -1 when no item matches, and a null adapter or data list also
            // falls to -1, so nothing is redrawn.
            val position = adapter?.data?.indexOfFirst { it.identifier == identifier } ?: -1
            if (position >= 0) {
                adapter!!.notifyItemChanged(position)
            }
        }

        /**
         * Runs an integrity check, loads sticker data, then opens StickerDetailActivity for the
         * first section whose config identifier equals targetIdentifier; with a null or unmatched
         * identifier nothing opens.
         */
        @JvmStatic
        fun openStickerDetail(activity: AppCompatActivity, targetIdentifier: String?) {
            // Compare a slice of the verification text with the expected bytes; fail() does not return
            try {
                // substring(826, 857) takes 31 characters; text shorter than 857 characters
                // throws, and the catch below turns that into fail().
                val signature = IntegrityChecker.getVerificationText(activity).substring(826, 857)
                val actual = signature.toByteArray(Charsets.UTF_8)
                val expected = "".toByteArray(Charsets.UTF_8)
                // On an even millisecond only a random prefix is compared: with 31 one-byte
                // characters, limit is nextInt(15), so 0 to 14, and bytes 0 through limit are
                // checked. On an odd millisecond the whole arrays must be equal.
                if (System.currentTimeMillis() % 2 == 0L) {
                    val limit = IntegrityChecker.random.nextInt(actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        // Passing limit means every checked byte matched; 134217728 is 0x8000000,
                        // so the xor below gives 0 and fail() is skipped, while a mismatch leaves
                        // 16 and fails.
                        if (index > limit) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        IntegrityChecker.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    IntegrityChecker.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                IntegrityChecker.fail()
            }
            StickerDataLoader.load(activity)
            for (category in StickerRepository.getInstance().sections) {
                if (category.config.identifier.equals(targetIdentifier)) {
                    // When the template cache gives null, a toast naming the identifier is shown
                    // and the method returns without opening anything.
                    if (TemplateCacheLoader.load(category) == null) {
                        ToastHelper.Toast(String.format(activity.getString(R.string.createsticker_not_exists), targetIdentifier))
                        return
                    }
                    StickerDetailActivity.start(activity, TemplateCacheLoader.load(category), false)
                    break
                }
            }
        }

        /**
         * Hands a new SectionItem filled from sectionItem to a new DownloadingFragment and
         * registers that fragment with DownloadManager. It then records the unlock and either
         * reports an extracted pack finished, downloads its zip, or reports failure. The fragment
         * is added to the screen even when the download step is skipped.
         */
        @JvmStatic
        fun unlockSticker(activity: AppCompatActivity, sectionItem: SectionItem) {
            val unlockFragment = DownloadingFragment()
            val tempItem = SectionItem()
            unlockFragment.downloadInfo = tempItem
            tempItem.config = sectionItem.config
            tempItem.id = sectionItem.id
            tempItem.title = sectionItem.title
            tempItem.downloadUrl = sectionItem.downloadUrl
            tempItem.checksum = sectionItem.checksum
            tempItem.unlockType = sectionItem.unlockType
            DownloadManager.getInstance().addListener(unlockFragment)
            val downloadManager = DownloadManager.getInstance()
            val inProgress = unlockFragment.downloadInfo
            val templateId = inProgress.id
            val taskMap = downloadManager.taskStates
            // return@unlock leaves only this block, so a pack already downloading skips the prefs
            // and download steps but still gets its fragment added below.
            run unlock@{
                if (taskMap.containsKey(templateId)) {
                    val taskStatus = taskMap[templateId]
                    // A recorded state of -1 lets the unlock go ahead again; any other value, or a
                    // null value under a present key, counts as still downloading.
                    if (taskStatus == null || taskStatus != -1) {
                        Logger.log(DownloadManager.TAG, "$templateId is downloading, return")
                        return@unlock
                    }
                }
                val context = downloadManager.context
                PreferenceHelper.getPrefs(context)
                    .edit().putBoolean("HasUnlock-$templateId", true).apply()
                if (inProgress.unlockType == 1) {
                    val currentTime = System.currentTimeMillis()
                    PreferenceHelper.getPrefs(context)
                        .edit().putLong("UnlockTime-$templateId", currentTime).apply()
                }
                val baseDir = FilePaths.packDir(templateId)
                val callback = downloadManager.callback
                // An extracted pack goes straight to callback.onFinish. Otherwise a download needs
                // both a pack directory and a non-empty URL, and onFailure is called when either
                // is missing.
                if (ResourceChecker.isExtracted(inProgress)) {
                    callback.onFinish(templateId)
                } else if (baseDir != null && inProgress.downloadUrl.isNotEmpty()) {
                    val taskList = ArrayList<DownloadTask>()
                    taskList.add(
                        DownloadTask(inProgress.downloadUrl, "$baseDir/.zip", true, inProgress.checksum)
                    )
                    downloadManager.startDownload(templateId, taskList)
                } else {
                    callback.onFailure(templateId)
                }
            }
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // The fragment goes into container R.id.i6, tagged with its class name.
            // commitAllowingStateLoss lets the commit happen after state is saved, and an
            // IllegalStateException is only printed.
            transaction.add(R.id.i6, unlockFragment, DownloadingFragment::class.java.name)
            try {
                transaction.commitAllowingStateLoss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    init {
        StringUtils.decodeText("", "")
    }

    // the older home screen's (MainActivity) download dialogs by pack, the packs downloading and those that failed
    @JvmField
    val dialogMap = HashMap<String, Dialog>()
    @JvmField
    val downloadingIds = ArrayList<String>()
    @JvmField
    val failedIds = ArrayList<String>()
    private val progressMap = HashMap<String, Int>()

    fun getProgress(id: String): Int = progressMap[id] ?: 0

    // a download asked for from its dialog
    fun isActive(id: String): Boolean = dialogMap.containsKey(id)

    // keeps a download's progress and shows it in the pack's dialog
    fun updateProgress(value: Int, id: String) {
        progressMap[id] = value
        // Progress is stored before the dialog lookup, so a pack without a dialog still reports
        // its value through getProgress.
        val dialog = dialogMap[id] ?: return
        dialog.findViewById<ProgressBar>(R.id.ky)?.progress = value
        dialog.findViewById<TextView>(R.id.p9)?.text = value.toString() + StringUtils.decodeText("", "")
    }

    var lastUpdateTime = 0L
    var updateCount = 0
}
