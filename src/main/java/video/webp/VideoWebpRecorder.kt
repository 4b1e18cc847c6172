package video.webp

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import app.sticker.AnimatedFrameLoader
import core.Logger

/**
 * Re-encodes a GIF/video sticker into an animated WebP: the frame loader decodes the source and hands each frame to
 * the current WebEncoder, whose AnimEncoder writes the file once the loader reports the whole duration.
 */
class VideoWebpRecorder(val context: Application) : AnimatedFrameLoader.FrameCallback {
    interface Listener {
        fun onSaved(uri: Uri)
    }

    var listener: Listener? = null
    val encodeParams = EncodeConfig()
    var minQuality = 12f
        set(value) {
            field = value
            encodeParams.quality = value
        }
    var isRecording = false
    var startTime = 0L
    var webEncoder: WebEncoder? = null
    var encodeThread: Thread? = null
    val frameLoader = AnimatedFrameLoader(context).also { it.callback = this }

    init {
        encodeParams.quality = minQuality
    }

    override fun onError(exception: Exception) {
        Logger.e("VideoWebpRecorder", "decode failed: " + exception.message)
    }

    override fun onFrame(frameTimeMillis: Long, frame: Bitmap) {
        webEncoder?.encode(frameTimeMillis, frame)
    }

    // the loader reports the total duration after its last frame: the file is complete
    override fun onProgress(duration: Long) {
        frameLoader.running = false
        frameLoader.gifDuration = 0L
        webEncoder?.finish()
    }

    override fun onDone() {}

    class WebEncoder(val context: Application, val uri: Uri, val encodeParams: EncodeConfig) {
        interface Callback {
            fun onEncoded(uri: Uri)
        }

        var stopped = false
        var running = true
        var released = false
        var callback: Callback? = null
        var animEncoder: AnimEncoder? = AnimEncoder(context).also { it.quality = encodeParams.quality }

        fun encode(frameTimeMillis: Long, frame: Bitmap) {
            if (!stopped) animEncoder?.encodeFrame(frameTimeMillis.toInt(), frame)
        }

        fun finish() {
            val encoder = animEncoder
            if (stopped || encoder == null || encoder.cancelled) return
            encoder.saveToFile(uri)
            running = false
            callback?.onEncoded(uri)
        }
    }
}
