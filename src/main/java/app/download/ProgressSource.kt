/*
 * Counts bytes as they pass through a source and, after each read, reports the percentage of the
 * upstream content length received so far.
 */
package app.download

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import java.io.IOException
import kotlin.math.roundToInt

class ProgressSource(
    delegate: BufferedSource,
    private val progressTarget: ProgressResponseBody
) : ForwardingSource(delegate) {

    private var bytesRead = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val diff = super.read(sink, byteCount)

        // End of stream (-1) adds nothing, yet the current percentage is still reported again
        // below.
        bytesRead += if (diff != -1L) diff else 0L

        // without a content length (-1) there is no percentage to report
        if (progressTarget.upstream.contentLength() > 0) {
            // For example, 500 of 2000 bytes gives 25.
            val progress = (bytesRead * 100f / progressTarget.upstream.contentLength()).roundToInt()
            progressTarget.listener.onProgress(progress, progressTarget.materialId)
        }

        return diff
    }

}
