/*
 * Turns a stream of bitmaps into one animated WebP: encodeFrame lazily creates and configures a
 * 512x512 WebPAnimEncoder, throttles frames to about targetDelay apart and adds each kept one,
 * then saveToFile assembles the animation to a file Uri and releases the encoder. lastWriteTime
 * and frameIndex carry state between calls, while loopCount and quality are read only when the
 * encoder is created.
 */
package video.webp

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.Log
import com.aureusapps.android.webpandroid.encoder.WebPAnimEncoder
import com.aureusapps.android.webpandroid.encoder.WebPAnimEncoderOptions
import com.aureusapps.android.webpandroid.encoder.WebPConfig
import com.aureusapps.android.webpandroid.encoder.WebPMuxAnimParams
import com.aureusapps.android.webpandroid.encoder.WebPPreset
import core.Logger
import java.io.File

/**
 * WebP 动画编码
 */
class AnimEncoder(val context: Application) {
    var encoder: WebPAnimEncoder? = null
    var lastWriteTime = 0L //最近一次处理的时间戳
    /**
     * Integer division makes this 83 ms, about 12 frames per second.
     */
    var targetDelay = 1000 / 12 //目标时间
    var loopCount = 0
    var quality = 5f
    var frameIndex = 0
    var cancelled = false
    /**
     * An added frame is recycled afterwards, so the caller must pass a mutable bitmap it no longer
     * needs; frames returned early for cancellation, invalid size or throttling are left
     * unrecycled.
     */
    fun encodeFrame(currentTime: Int, bitmap: Bitmap) {
        if (cancelled) {
            return
        }
        if (bitmap.let { it.isRecycled || (it.width <= 0 || it.height <= 0) }) {
            return
        }
        val encoder = encoder ?: WebPAnimEncoder(
            512, 512, WebPAnimEncoderOptions(
                true,
                null,
                null,
                null,
                null,
                WebPMuxAnimParams(
                    0xFF00FF00.toInt(),
                    loopCount

                )
            )
        ).also {
            encoder = it
            it.configure(
                WebPConfig(
                    0, quality
                ),
                WebPPreset.WEBP_PRESET_PICTURE
            )
        }
        val delay = currentTime - lastWriteTime
        Logger.println(Log.INFO, "WebEncoderHelper", "encodeOneFrame:时间-准备 currentTime=$currentTime  delay=$delay lastWriteTime=$lastWriteTime")
        // The first frame always passes; later ones are dropped when less than targetDelay has
        // elapsed since the last write, so after a write at 100, a frame at 150 is dropped and one
        // at 190 is kept.
        if (frameIndex != 0 && delay < targetDelay) {
            Logger.debug("WebEncoderHelper", "encodeOneFrame:时间-丢弃 currentTime=$currentTime  delay=$delay lastWriteTime=$lastWriteTime")

            return
        }
        val newCanvas = Canvas(bitmap)
        if (frameIndex % 2 == 0) {// toggle the top-left pixel on every other frame
            bitmap.setPixel(0, 0, Color.parseColor("#1a000000"))
        } else {
            bitmap.setPixel(0, 0, Color.TRANSPARENT)
        }
        newCanvas.drawBitmap(bitmap, 0f, 0f, null)
        // The frame is stamped with the previous write time; lastWriteTime then advances by delay
        // to equal currentTime.
        encoder.addFrame(
            lastWriteTime, bitmap
        )
        Logger.println(
            Log.WARN,
            "WebEncoderHelper",
            "encodeOneFrame:时间-写入 currentTime=$currentTime  delay=$delay targetDelay =${
                targetDelay
            } lastWriteTime=$lastWriteTime",
        )
        lastWriteTime += delay
        frameIndex++
        bitmap.recycle()
    }
    fun saveToFile(dstUri: Uri) {
        require(dstUri.scheme == "file") { "Uri lacks 'file' scheme: $dstUri" }
        val path = requireNotNull(dstUri.path) { "Uri path is null: $dstUri" }
        val dstFile = File(path)
        val dstDir = dstFile.parentFile
        if (dstDir != null && !dstDir.exists()) {
            dstDir.mkdirs()
        }
        // The encoder is released and cleared even if assemble throws; if no frame was ever added,
        // encoder is null and nothing is written.
        try {
            encoder?.assemble(context, lastWriteTime, dstUri)
        } finally {
            encoder?.release()
            encoder = null
        }

    }
}
