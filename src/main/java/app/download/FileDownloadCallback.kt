/*
 * Saves a downloaded Retrofit response body to filePath and reports the outcome as true or false
 * to an optional DownloadListener. On a successful response with a body, the write runs in a
 * GlobalScope coroutine on Dispatchers.IO, so onResult arrives on a background thread. A failed
 * call or an unsuccessful or empty response reports false straight from the callback.
 */
package app.download

import com.evlalor.emojigif.MyApp
import common.FileCopier
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.diagnostics.StringUtils
import app.utils.AppUtils

class FileDownloadCallback(val listener: DownloadListener?, val filePath: String) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        // Cancelled calls skip the log but still report false to the listener.
        if (!call.isCanceled) {
            AppUtils.logSelectContent(MyApp.getAppContext(), StringUtils.decodeText("", ""), throwable.message)
        }
        listener?.onResult(false)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
            // The body stays open until the finally block. That block runs on every exit from the
            // try, including the early return for a missing parent.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // Write to a temp file first, then rename it into place
                    val file = File(filePath + "_temp")
                    val fileParent = file.parentFile
                    // parentFile is null when the path has no parent part; for example, filePath
                    // "x" gives "x_temp" with no parent.
                    if (fileParent == null) {
                        listener?.onResult(false)
                        return@launch
                    }
                    if (!fileParent.exists()) {
                        fileParent.mkdirs()
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    // Success needs both the full copy and the rename. If either fails, the _temp
                    // file is left in place and filePath is not written.
                    if (FileCopier.copy(file, responseBody.byteStream()) && file.renameTo(File(filePath))) {
                        listener?.onResult(true)
                    } else {
                        listener?.onResult(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onResult(false)
                } finally {
                    responseBody.close()
                }
            }
        } else {
            listener?.onResult(false)
        }
    }
}
