/*
 * Downloads files through Retrofit with 30-second OkHttp timeouts and optional progress reporting,
 * writing each one to a temp file that is then renamed. downloadFile builds a fresh Retrofit
 * instance through createRetrofit, calls onStart, enqueues the request and returns the Call so the
 * caller can cancel it. The body is saved on an IO coroutine by writeStreamToFile, which can pass
 * the first block through DeUtils.decrypt. requestInfo uses the same setup without the progress
 * interceptor and hands the response to FileDownloadCallback. Listener callbacks are keyed by
 * materialId and may arrive on background threads.
 */
package app.download

import com.common.utils.DeUtils
import com.evlalor.emojigif.MyApp
import errors.MissingAssetException
import common.FileCopier
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import app.util2.AppUtils as CrashReporter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import app.diagnostics.StringUtils
import app.utils.AppUtils
import settings.AppSettings

object RetrofitUtil {

    /**
     * Returns as soon as the request is enqueued; the outcome is reported later through onFinish
     * or onFailure for materialId.
     */
    fun downloadFile(materialId: String, url: String, filePath: String, decrypt: Boolean, listener: DownloadListener?): Call<ResponseBody> {
        // ProgressInterceptor is installed only when listener is non-null, because createRetrofit
        // chooses the client on that basis.
        val service = createRetrofit(materialId, listener).create(DownloadService::class.java)
        val call = service.downloadFile(url)
        listener?.onStart(materialId)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (!call.isCanceled) {
                    AppUtils.logSelectContent(MyApp.getAppContext(), StringUtils.decodeText("", ""), t.message)
                }
                listener?.onFailure(materialId)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null) {
                    // The disk write runs off the callback thread. The finally block closes the
                    // body on every exit, including the early return.
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            // Write to a temp file first, then rename it into place
                            val file = File(filePath + "_temp")
                            val fileParent = file.parentFile
                            if (fileParent == null) {
                                listener?.onFailure(materialId)
                                return@launch
                            }
                            if (!fileParent.exists()) {
                                fileParent.mkdirs()
                            }
                            if (!file.exists()) {
                                file.createNewFile()
                            }
                            // The rename runs only after writeStreamToFile returns true, so a
                            // failed or partial write leaves filePath untouched.
                            if (writeStreamToFile(responseBody.byteStream(), file, decrypt) && file.renameTo(File(filePath))) {
                                listener?.onFinish(materialId)
                            } else {
                                listener?.onFailure(materialId)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            listener?.onFailure(materialId)
                        } finally {
                            responseBody.close()
                        }
                    }
                } else {
                    // An unsuccessful status or a null body is logged with the HTTP message unless
                    // the call was cancelled.
                    if (!call.isCanceled) {
                        AppUtils.logSelectContent(MyApp.getAppContext(), StringUtils.decodeText("", ""), response.message())
                    }
                    listener?.onFailure(materialId)
                }
            }
        })
        return call
    }

    fun requestInfo(url: String, filePath: String, listener: DownloadListener?) {
        // Both arguments are null, so this client has no ProgressInterceptor even when a listener
        // is given. The listener only receives onResult through FileDownloadCallback.
        val service = createRetrofit(null, null).create(DownloadService::class.java)
        val call = service.downloadFile(url)
        call.enqueue(FileDownloadCallback(listener, filePath))
    }

    /**
     * Builds a new OkHttpClient and Retrofit on each call rather than reusing one.
     */
    fun createRetrofit(materialId: String?, listener: DownloadListener?): Retrofit {
        var baseUrl: String = AppSettings.serverUrl
        if (!baseUrl.endsWith(StringUtils.decodeText("", ""))) {
            baseUrl = baseUrl + "/"
        }

        val client: OkHttpClient = if (listener != null) {
            OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addNetworkInterceptor(ProgressInterceptor(materialId, listener))
                    .build()
        } else {
            OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
        }

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .build()
    }

    /**
     * Returns false for a null stream. Otherwise it either copies the stream unchanged through
     * FileCopier or decrypts only the first block. IOExceptions from reading or writing reach the
     * caller, whose catch reports the failure.
     */
    @Throws(IOException::class)
    fun writeStreamToFile(inputStream: InputStream?, file: File, decrypt: Boolean): Boolean {
        if (inputStream == null) {
            return false
        }

        if (!decrypt) {
            return FileCopier.copy(file, inputStream)
        } else {
            var result = true
            val fileOutputStream = FileOutputStream(file)
            try {
                // Becomes true once the first block has been decrypted and written; every later
                // block is written unchanged.
                var isFirst = false
                val buf = ByteArray(4096)

                while (true) {
                    var len = inputStream.read(buf)
                    // End of stream ends the loop, so an empty stream returns true and leaves an
                    // empty file.
                    if (len < 0) {
                        return result
                    }

                    // Only the first 4096-byte block is decrypted; it is read in full first
                    if (!isFirst) {
                        // Short reads are topped up. For example, a first read of 1000 bytes asks
                        // for 3096 more at offset 1000. End of stream stops this early, so a
                        // 2500-byte download is decrypted as one 2500-byte block.
                        while (len < 4096) {
                            val more = inputStream.read(buf, len, 4096 - len)
                            if (more < 0) break
                            len += more
                        }
                        // copyOf(len) passes only the bytes actually read. The result must be
                        // exactly len bytes long, since it is written back with that length.
                        val decrypted = DeUtils.decrypt(MyApp.getAppContext(), buf.copyOf(len))
                        if (decrypted == null || decrypted.size != len) {
                            // Nothing has been written yet at this point. Returning false makes
                            // downloadFile skip the rename and report onFailure.
                            CrashReporter.reportException(MissingAssetException("Decrypt Fail when download: " + file.name))
                            result = false
                            return result
                        }

                        fileOutputStream.write(decrypted, 0, len)
                        isFirst = true
                    } else {
                        fileOutputStream.write(buf, 0, len)
                    }
                }
            } finally {
                // Close errors are swallowed so they never replace the return value or an
                // exception already in flight.
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }
}
