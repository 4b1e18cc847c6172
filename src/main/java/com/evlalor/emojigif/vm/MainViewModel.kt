package com.evlalor.emojigif.vm

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.BackStackRecord
import app.check.IntegrityChecker
import core.Logger
import app.download.DownloadManager
import app.download.DownloadTask
import app.fragment.DownloadingFragment
import app.loader.StickerDataLoader
import app.prefs.PreferenceHelper
import files.FilePaths
import app.repository.StickerRepository
import app.section.SectionItem
import app.sticker.pack.TemplateCacheLoader
import app.diagnostics.StringUtils
import app.util2.ResourceChecker
import app.util2.ToastHelper
import com.evlalor.emojigif.activity.StickerDetailActivity
import emojigif.lovestickers.wasticker.gifsticker.R
import java.util.Arrays

open class MainViewModel : BaseViewModel() {
    companion object {

        @JvmStatic
        fun openStickerDetail(activity: AppCompatActivity, targetIdentifier: String) {
            // Compare a slice of the verification text with the expected bytes; fail() does not return
            try {
                val signature = IntegrityChecker.getVerificationText(activity).substring(826, 857)
                val actual = signature.toByteArray(Charsets.UTF_8)
                val expected = "".toByteArray(Charsets.UTF_8)
                if (System.currentTimeMillis() % 2 == 0L) {
                    val limit = IntegrityChecker.random.nextInt(actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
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
                    if (TemplateCacheLoader.load(category) == null) {
                        ToastHelper.Toast(String.format(activity.getString(R.string.createsticker_not_exists), targetIdentifier))
                        return
                    }
                    StickerDetailActivity.start(activity, TemplateCacheLoader.load(category), false)
                    break
                }
            }
        }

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
            run unlock@{
                if (taskMap.containsKey(templateId)) {
                    val taskStatus = taskMap[templateId]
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
                if (ResourceChecker.isDownloaded(inProgress)) {
                    callback.onComplete(templateId)
                } else if (baseDir != null && inProgress.downloadUrl.isNotEmpty()) {
                    val taskList = ArrayList<DownloadTask>()
                    taskList.add(
                        DownloadTask(inProgress.downloadUrl, "$baseDir/.zip", true, inProgress.checksum)
                    )
                    downloadManager.startDownload(templateId, taskList)
                } else {
                    callback.onFailed(templateId)
                }
            }
            val fragmentManager = activity.supportFragmentManager
            val transaction = BackStackRecord(fragmentManager)
            transaction.d(R.id.i6, unlockFragment, DownloadingFragment::class.java.name)
            try {
                transaction.f(true)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    init {
        StringUtils.decodeText("", "")
        HashMap<String, Any>()
        ArrayList<Any>()
        ArrayList<Any>()
    }

    var lastUpdateTime = 0L
    var updateCount = 0
}
