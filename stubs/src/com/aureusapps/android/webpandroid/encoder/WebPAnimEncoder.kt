// Stand-in for the webp-android library's WebPAnimEncoder (a JNI wrapper of libwebp that no registry serves).
// Each frame is compressed by the platform's Bitmap.compress as WebP; assemble() muxes the frames into an animated
// WebP file: RIFF/WEBP with a VP8X header, an ANIM chunk and one ANMF chunk per frame.
package com.aureusapps.android.webpandroid.encoder

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File

class WebPAnimEncoder(val width: Int, val height: Int, val options: WebPAnimEncoderOptions) {
    private var config: WebPConfig? = null
    private val timestamps = ArrayList<Long>()
    private val frames = ArrayList<ByteArray>()

    fun configure(config: WebPConfig, preset: WebPPreset?) {
        this.config = config
    }

    // frames of another size are scaled to the canvas, as the native encoder does
    fun addFrame(timestamp: Long, bitmap: Bitmap) {
        val frame = if (bitmap.width == width && bitmap.height == height) bitmap
        else Bitmap.createScaledBitmap(bitmap, width, height, true)
        val quality = if (config?.lossless == 1) 100 else (config?.quality ?: 75f).toInt().coerceIn(0, 100)
        val out = ByteArrayOutputStream()
        @Suppress("DEPRECATION")
        check(frame.compress(Bitmap.CompressFormat.WEBP, quality, out)) { "frame not encoded" }
        if (frame !== bitmap) frame.recycle()
        timestamps.add(timestamp)
        frames.add(imageChunks(out.toByteArray()))
    }

    // timestamp is the end of the last frame
    fun assemble(context: Context, timestamp: Long, uri: Uri) {
        val body = ByteArrayOutputStream()
        val alpha = frames.any { hasAlpha(it) }
        body.chunk("VP8X", byteArrayOf(if (alpha) 0x12 else 0x02, 0, 0, 0) + int24(width - 1) + int24(height - 1))
        val background = options.animParams?.backgroundColor ?: 0
        val loops = options.animParams?.loopCount ?: 0
        body.chunk("ANIM", byteArrayOf(background.toByte(), (background shr 8).toByte(), (background shr 16).toByte(),
            (background ushr 24).toByte(), loops.toByte(), (loops shr 8).toByte()))
        for (i in frames.indices) {
            val end = if (i + 1 < timestamps.size) timestamps[i + 1] else timestamp
            val header = int24(0) + int24(0) + int24(width - 1) + int24(height - 1) + int24((end - timestamps[i]).toInt()) +
                byteArrayOf(0x02) // no blending, no disposal: every frame is a whole canvas
            body.chunk("ANMF", header + frames[i])
        }
        val data = body.toByteArray()
        val file = File(requireNotNull(uri.path))
        file.writeBytes("RIFF".toByteArray() + int32(4 + data.size) + "WEBP".toByteArray() + data)
    }

    fun release() {
        timestamps.clear()
        frames.clear()
    }

    private fun ByteArrayOutputStream.chunk(fourCc: String, payload: ByteArray) {
        write(fourCc.toByteArray())
        write(int32(payload.size))
        write(payload)
        if (payload.size % 2 == 1) write(0)
    }

    // the ALPH / VP8 / VP8L chunks of a still WebP file, as an ANMF chunk carries them
    private fun imageChunks(webp: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        var pos = 12
        while (pos + 8 <= webp.size) {
            val fourCc = String(webp, pos, 4, Charsets.US_ASCII)
            val size = (webp[pos + 4].toInt() and 0xFF) or ((webp[pos + 5].toInt() and 0xFF) shl 8) or
                ((webp[pos + 6].toInt() and 0xFF) shl 16) or ((webp[pos + 7].toInt() and 0xFF) shl 24)
            val padded = size + (size and 1)
            if (fourCc == "ALPH" || fourCc == "VP8 " || fourCc == "VP8L") out.write(webp, pos, minOf(8 + padded, webp.size - pos))
            pos += 8 + padded
        }
        return out.toByteArray()
    }

    private fun hasAlpha(chunks: ByteArray): Boolean {
        val fourCc = String(chunks, 0, minOf(4, chunks.size), Charsets.US_ASCII)
        return fourCc == "ALPH" || fourCc == "VP8L"
    }

    private fun int24(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte())

    private fun int32(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())
}
