package app.callbacks

import app.download.DownloadListener
import app.prefs.PreferenceHelper
import com.evlalor.emojigif.MyApp
import org.json.JSONObject
import repository.StickerRepository
import java.io.File

/**
 * End of a catalogue fetch: the temp file becomes the cached config, its time is kept (ActionTask refetches after
 * 12 h) and its JSON goes to the repository's handler (209); a failed fetch goes there as 240.
 */
class ConfigDownloadCallback(private val loader: StickerRepository, private val path: String) : DownloadListener {
    override fun onResult(result: Boolean) {
        try {
            val cacheFile = MyApp.getAppContext().getFileStreamPath(StickerRepository.CONFIG_FILE_NAME)
            if (result && File(path).renameTo(cacheFile)) {
                PreferenceHelper.getPrefs(MyApp.getAppContext()).edit()
                    .putLong("lastUpdateConfigTime", System.currentTimeMillis()).apply()
                loader.handler.obtainMessage(209, JSONObject(cacheFile.readText())).sendToTarget()
            } else {
                loader.handler.sendEmptyMessage(240)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loader.handler.sendEmptyMessage(240)
        } finally {
            loader.requesting.set(false)
        }
    }
}
