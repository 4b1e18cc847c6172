/*
 * Runs one of three small jobs chosen by kind, and each branch casts the untyped target to the
 * type it needs. For kind 2 the target is a StickerRepository. The task refills its empty lists,
 * replays the cached config file to the repository's handler, and then decides whether a fresh
 * config download is due. The repository's requesting flag stops this task from starting a second
 * download while one is marked in flight.
 */
package app.tasks

import android.os.Handler
import app.callbacks.ConfigDownloadCallback
import util.FileUtils
import core.Logger
import common.NetworkUtils
import repository.StickerRepository
import app.config.AdEndpoints
import app.functions.OneArgFunction
import app.download.RetrofitUtil
import app.prefs.PreferenceHelper
import app.util2.AppUtils
import app.diagnostics.StringUtils
import app.util2.ViewUtils
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.activity.StickerDetailActivity
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class ActionTask(private val target: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val loader = target as StickerRepository
                val handler: Handler = loader.handler
                // Each list is restored only when it is empty, so running the task again keeps
                // lists that are already loaded.
                if (loader.sectionItems.isEmpty()) {
                    loader.restoreConfigList()
                }
                if (loader.defaultList.isEmpty()) {
                    loader.restoreDefaultList()
                }
                try {
                    val cacheFile: File = MyApp.getAppContext().getFileStreamPath(StickerRepository.CONFIG_FILE_NAME)
                    if (cacheFile.exists()) {
                        val json = FileUtils.readText(cacheFile, StringUtils.decodeText("", ""))
                        // The cached config, if present, is posted as message 209 before any
                        // network check, so the handler gets stored data even when offline. A read
                        // or parse error is only printed and reported, and the task goes on.
                        handler.obtainMessage(209, JSONObject(json)).sendToTarget()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.reportException(e)
                }
                if (!NetworkUtils.isConnected(MyApp.getAppContext())) {
                    handler.sendEmptyMessage(240)
                } else {
                    val lastUpdate = PreferenceHelper.getPrefs(MyApp.getAppContext()).getLong("lastUpdateConfigTime", 0L)
                    val isRequesting: AtomicBoolean = loader.requesting
                    if (!isRequesting.get()) {
                        val fileMissing = !MyApp.getAppContext().getFileStreamPath(StickerRepository.CONFIG_FILE_NAME).exists()
                        // 43200000 ms is 12 hours. With no saved time the default 0 makes the gap
                        // the full current epoch time, so a first run always counts as expired.
                        val expired = System.currentTimeMillis() - lastUpdate >= 43200000L
                        if (fileMissing || expired) {
                            val desc = StringUtils.decodeText("", "")
                            Logger.debug(StickerRepository.TAG, desc)
                            isRequesting.set(true)
                            // The download writes to the temp file, and the same path is handed to
                            // the callback.
                            val path = MyApp.getAppContext().getFileStreamPath(StickerRepository.TEMP_FILE_NAME).getAbsolutePath()
                            RetrofitUtil.requestInfo(AdEndpoints.CONFIG_URL, path, ConfigDownloadCallback(loader, path))
                        }
                    }
                }
            }
            3 -> {
                val function = target as OneArgFunction<Boolean, *>
                function.invoke(false)
            }
            else -> {
                val activity = target as StickerDetailActivity
                ViewUtils.setVisibleOrGone(activity.binding.tvAddedTip, false)
            }
        }
    }
}
