/*
 * Downloads a material made of several files one after another, reporting combined progress and
 * results to the manager's callback. start() launches the first item through
 * RetrofitUtil.downloadFile with a single DownloadCallback. That callback's onFinish unzips the
 * item when required, then launches the next item with itself as listener, so the chain advances
 * one item at a time through currentIndex. Each launched call is stored in manager.downloadCall.
 * Before a launch, manager.isCancelled is checked and reset, and a set flag ends the chain.
 */
package app.download

import android.os.Bundle
import android.text.TextUtils
import core.Logger
import app.diagnostics.StringUtils
import app.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

class DownloadFilesCoroutine(
    private val manager: DownloadManager,
    private val materialId: String?,
    private val items: List<DownloadTask>,
    private val startIndex: Int,
) {

    /**
     * Listener shared by every item of one material; its currentIndex only moves forward, so an
     * instance serves a single pass over items.
     */
    private class DownloadCallback(
        private val total: Int,
        private val manager: DownloadManager,
        private val materialId: String?,
        private val items: List<DownloadTask>
    ) : DownloadListener {

        /**
         * Each item's slot in the overall 0 to 100 range, by integer division, so 4 items give 25
         * each.
         */
        private val progressStep = 100 / total
        private var currentIndex = 0

        override fun onProgress(progress: Int, materialId: String?) {
            // Scales the item's own percentage into its slot and reports it under the material id,
            // ignoring the per-item id passed in. With 4 items, 60 percent of the third item
            // (currentIndex 2) gives 60/4 + 25*2 = 65.
            manager.callback.onProgress(progress / total + progressStep * currentIndex, this.materialId)
        }

        override fun onStart(materialId: String?) {
            // Analytics is logged only for a non-null id, and nothing is forwarded to
            // manager.callback here.
            if (materialId != null) {
                AppUtils.logSelectContent(
                    manager.context,
                    StringUtils.decodeText("", ""),
                    "DownloadMaterial_" + when {
                        // The first prefix that matches picks the category in the event name, and
                        // ids matching none fall to the else branch.
                        materialId.startsWith(StringUtils.decodeText("", ""))
                        -> StringUtils.decodeText("", "")
                        materialId.startsWith(StringUtils.decodeText("", ""))
                        -> StringUtils.decodeText("", "")
                        materialId.startsWith(StringUtils.decodeText("", ""))
                        -> StringUtils.decodeText("", "")
                        materialId.startsWith(StringUtils.decodeText("", ""))
                        -> StringUtils.decodeText("", "")
                        materialId.startsWith(StringUtils.decodeText("", ""))
                        -> StringUtils.decodeText("", "")
                        materialId.startsWith(StringUtils.decodeText("", ""))
                        -> StringUtils.decodeText("", "")
                        else -> StringUtils.decodeText("", "")
                    } + "_Start"
                )
                // A second event carries the full id rather than only its category.
                AppUtils.logSelectContent(
                    manager.context,
                    StringUtils.decodeText("", ""),
                    "DownloadMaterialStart_" + materialId,
                )
            }
        }

        override fun onFinish(materialId: String?) {
            // currentIndex still points at the item that just finished, because it is advanced
            // only after that item is handled.
            if (items[currentIndex].shouldUnzip) {
                val file = File(items[currentIndex].filePath)
                // The archive is extracted beside itself, into the directory that holds filePath.
                if (!unzip(file, file.parentFile)) {
                    val context = manager.context
                    val msg = "" + materialId
                    if (context != null) {
                        Logger.d("FbAnalyticsUtils", "ErrorEvent/" + msg)
                        if (!TextUtils.isEmpty(msg)) {
                            val analytics = FirebaseAnalytics.getInstance(context)
                            val bundle = Bundle()
                            bundle.putString("Content", msg)
                            analytics.logEvent("Error", bundle)
                        }
                    }
                    // On a failed unzip both the item and the whole material are reported failed,
                    // and returning here stops the chain, so later items are never downloaded.
                    manager.callback.onFailure(items[currentIndex].materialId)
                    manager.callback.onFailure(this.materialId)
                    return
                }
                // The archive is removed only after a successful extraction.
                file.delete()
                manager.callback.onFinish(items[currentIndex].materialId)
            } else {
                manager.callback.onFinish(items[currentIndex].materialId)
            }
            currentIndex++
            if (currentIndex < items.size) {
                // The next item's directory must exist or be creatable before its download starts;
                // otherwise only that item is reported failed and the chain stops.
                val dir = File(items[currentIndex].filePath).parentFile
                if (dir == null || !(dir.exists() || dir.mkdirs())) {
                    Logger.d(
                        StringUtils.decodeText("", ""),
                        StringUtils.decodeText("", "")
                    )
                    manager.callback.onFailure(items[currentIndex].materialId)
                    return
                }
                // A cancellation requested during the previous item stops the chain here without
                // any callback, and the flag is cleared so a later start() is not refused at once.
                if (manager.isCancelled) {
                    manager.isCancelled = false
                    return
                }
                manager.callback.onStart(items[currentIndex].materialId)
                with(items[currentIndex]) {
                    // Passing this same callback again is what keeps the chain going, since its
                    // onFinish fires when the next item completes.
                    manager.downloadCall = RetrofitUtil.downloadFile(
                        this.materialId, url, filePath, decrypt, this@DownloadCallback
                    )
                }
            } else {
                // After the last item, the material as a whole is reported finished.
                manager.callback.onFinish(this.materialId)
                if (!TextUtils.isEmpty(this.materialId)) {
                    // Completion is logged only for ids that start with neither of the two
                    // prefixes.
                    if (!this.materialId!!.startsWith(StringUtils.decodeText("", ""))
                        && !this.materialId.startsWith(StringUtils.decodeText("", ""))
                    ) {
                        AppUtils.logSelectContent(
                            manager.context,
                            StringUtils.decodeText("", ""),
                            this.materialId,
                        )
                    }
                }
            }
        }

        override fun onFailure(materialId: String?) {
            Logger.d(
                StringUtils.decodeText("", ""),
                "downloadFailed " + this.materialId
            )
            AppUtils.logSelectContent(
                manager.context,
                StringUtils.decodeText("", ""),
                this.materialId,
            )
            // A failure of any item is reported for that item and for the whole material, and the
            // chain does not continue.
            manager.callback.onFailure(items[currentIndex].materialId)
            manager.callback.onFailure(this.materialId)
        }

        /**
         * Extracts [zipFile] into [targetDir]. Returns false when an I/O error occurs
         * or the archive has no entries.
         */
        private fun unzip(zipFile: File, targetDir: File): Boolean {
            // The streams live in outer variables so that the finally block can close them whether
            // extraction returns or throws.
            var fileStream: FileInputStream? = null
            var bufferedStream: BufferedInputStream? = null
            var zipStream: ZipInputStream? = null
            try {
                val buffer = ByteArray(8192)
                fileStream = FileInputStream(zipFile)
                bufferedStream = BufferedInputStream(fileStream)
                val zip = ZipInputStream(bufferedStream)
                zipStream = zip
                // An archive with no entries counts as a failure.
                var entry = zip.nextEntry ?: return false
                while (true) {
                    // The resolved path must lie strictly inside targetDir. For targetDir /d/out,
                    // the entry ../x resolves to /d/x and is rejected, and the added separator
                    // also rejects a sibling such as /d/outer. A SecurityException is not an
                    // IOException, so it leaves unzip uncaught after finally closes the streams.
                    val outFile = File(targetDir, entry.name)
                    // Reject entries that would be written outside the target directory
                    if (!outFile.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
                        throw SecurityException("CanonicalPath not startsWith dir")
                    }
                    // A directory entry creates itself and a file entry creates its parent, so
                    // files extract even when their directories are not listed first.
                    val dir = if (entry.isDirectory) outFile else outFile.parentFile
                    if (!dir.isDirectory && !dir.mkdirs()) {
                        throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                    }
                    if (!entry.isDirectory) {
                        try {
                            FileOutputStream(outFile).use { output ->
                                while (true) {
                                    // read returns -1 at the end of the current entry rather than
                                    // the archive, so this loop copies exactly one entry.
                                    val read = zip.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            return false
                        }
                    }
                    // Running out of entries ends extraction successfully.
                    entry = zip.nextEntry ?: return true
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            } finally {
                try {
                    fileStream?.close()
                    bufferedStream?.close()
                    zipStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Begins the chain with items[0], so items must be non-empty. A cancellation set before
     * starting is consumed and reported as a failure of the whole material.
     */
    fun start() {
        if (manager.isCancelled) {
            manager.isCancelled = false
            manager.callback.onFailure(materialId)
            return
        }
        // One callback serves all items, and its total fixes each item's share of progress.
        val callback = DownloadCallback(items.size, manager, materialId, items)
        with(items[0]) {
            manager.downloadCall = RetrofitUtil.downloadFile(
                materialId, url, filePath, decrypt, callback
            )
        }
    }

}
