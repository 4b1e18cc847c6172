/*
 * Wraps a response body, passing length and type through unchanged. Each source() call wraps the
 * upstream source in a new, separately counting ProgressSource, buffered so that reads report
 * progress to the listener.
 */
package app.download

import okhttp3.ResponseBody
import okio.BufferedSource
import okio.Okio

class ProgressResponseBody(
    val materialId: String?,
    val upstream: ResponseBody,
    val listener: DownloadListener
) : ResponseBody() {

    override fun contentLength() = upstream.contentLength()

    override fun contentType() = upstream.contentType()

    override fun source(): BufferedSource {
        val delegate = upstream.source()
        val progressSource = ProgressSource(delegate, this)
        return Okio.buffer(progressSource)
    }

}
