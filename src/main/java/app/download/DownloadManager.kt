package app.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evlalor.emojigif.MyApp
import okhttp3.ResponseBody
import retrofit2.Call
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs downloads (DownloadFilesCoroutine does the work, one task after another) and tells the listening screens,
 * on the main thread, how each download started, progressed and ended. taskStates holds each download's progress
 * (0..100) while it runs and -1 once it ended.
 */
class DownloadManager private constructor() {
    val context: Context get() = MyApp.getAppContext()
    val listeners: MutableList<DownloadListener> = CopyOnWriteArrayList()
    val taskStates: MutableMap<String, Int?> = Collections.synchronizedMap(HashMap())
    @Volatile
    var isCancelled = false
    @Volatile
    var downloadCall: Call<ResponseBody>? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    // the engine's events (and a caller's "already there" / "cannot start"), handed on to the listeners
    val callback: DownloadListener = object : DownloadListener {
        override fun onStart(materialId: String?) {
            dispatch(materialId, 0) { it.onStart(materialId) }
        }

        override fun onProgress(progress: Int, materialId: String?) {
            dispatch(materialId, progress) { it.onProgress(progress, materialId) }
        }

        override fun onFinish(materialId: String?) {
            dispatch(materialId, -1) { it.onFinish(materialId) }
        }

        override fun onFailure(materialId: String?) {
            dispatch(materialId, -1) { it.onFailure(materialId) }
        }
    }

    private fun dispatch(materialId: String?, state: Int, event: (DownloadListener) -> Unit) {
        if (materialId != null) taskStates[materialId] = state
        mainHandler.post { listeners.forEach(event) }
    }

    fun addListener(listener: DownloadListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun startDownload(id: String, tasks: List<DownloadTask>) {
        taskStates[id] = 0
        callback.onStart(id)
        DownloadFilesCoroutine(this, id, tasks, 0).start()
    }

    companion object {
        const val TAG = "DownloadManager"
        private val manager by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = manager
    }
}
