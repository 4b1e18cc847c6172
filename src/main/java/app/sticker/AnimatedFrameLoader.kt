/*
 * Loads an image from uri through Glide with both the memory and disk caches bypassed. For GIF or
 * WebP drawables it then pulls the frame decoder out by reflection and walks every frame. Each
 * frame is scaled so its longer side is 512 pixels and passed to FrameCallback.onFrame with a
 * running timestamp. A drawable that is not Animatable is delivered as a single bitmap. run is the
 * entry point, and after loading it calls onProgress with the accumulated gifDuration and then
 * onDone, whether or not an error was reported.
 */
package app.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.signature.ObjectKey
import java.lang.reflect.Field
import kotlin.math.max

/**
 * callback and uri must be set before run; uri is read only inside run.
 */
class AnimatedFrameLoader(val context: Context) : Runnable {
    var callback: FrameCallback? = null
    /**
     * Running sum of frame delays in milliseconds, used as each frame's timestamp; it is never
     * reset, so a second extraction continues from the previous total.
     */
    var gifDuration = 0L

    /**
     * Fraction of the display width used as the width cap below.
     */
    val scale = 1.0f

    var running = false
    var uri: Uri? = null

    /**
     * onFrame fires once per decoded frame, and onError on any failure; onProgress and onDone come
     * once at the end of run.
     */
    interface FrameCallback {
        fun onError(exception: Exception)
        fun onFrame(frameTimeMillis: Long, frame: Bitmap)
        fun onProgress(duration: Long)
        fun onDone()
    }

    // Reads the frame decoder of an animated drawable via reflection and reports every frame
    fun extractFrames(drawable: Drawable): Int {
        // Returns the decoder's frame count, 1 for a non-animatable drawable, or 0 after any
        // Throwable, which is reported through onError instead of propagating.
        try {
            var frameCount = 1
            if (drawable is Animatable) {
                val decoder = when (drawable) {
                    is GifDrawable -> {
                        // Reads private Glide fields by name; if a field is absent,
                        // getDeclaredField throws NoSuchFieldException, which the catch below
                        // turns into onError.
                        val frameLoaderField: Field = drawable.constantState!!.javaClass.getDeclaredField("frameLoader")
                        frameLoaderField.isAccessible = true
                        val frameLoader = frameLoaderField.get(drawable.constantState)
                        val gifDecoderField: Field = frameLoader.javaClass.getDeclaredField("gifDecoder")
                        gifDecoderField.isAccessible = true
                        gifDecoderField.get(frameLoader) as StandardGifDecoder
                    }
                    is WebpDrawable -> {
                        val frameLoaderField: Field = drawable.constantState!!.javaClass.getDeclaredField("frameLoader")
                        //nativeWebp 图片 ，通过反射获得WebpDecoder 类
                        frameLoaderField.isAccessible = true
                        val frameLoader: WebpFrameLoader = frameLoaderField.get(drawable.constantState) as WebpFrameLoader
                        val webpDecoderField = frameLoader.javaClass.getDeclaredField("webpDecoder")
                        webpDecoderField.isAccessible = true
                        // The WebP decoder is used through the GifDecoder interface, so the same
                        // loop below serves both formats.
                        webpDecoderField.get(frameLoader) as GifDecoder
                    }
                    else -> {
                        throw IllegalArgumentException("不支持的图片类型，只能是webp,gif，drawable = ${drawable}" + " ," + "drawable must be Animatable")
                    }
                }
                var intrinsicWidth = drawable.intrinsicWidth
                var intrinsicHeight = drawable.intrinsicHeight
                // 需要自己换算对应宽高比例
                val screenWidth = (context.resources.displayMetrics.widthPixels * scale)
                // Example: a 1080 px wide display and a 2160x1080 drawable give intrinsicWidth
                // 1080 and intrinsicHeight 540.
                if (intrinsicWidth > screenWidth) {
                    intrinsicWidth = screenWidth.toInt()
                    intrinsicHeight = ((screenWidth) * drawable.intrinsicHeight / drawable.intrinsicWidth).toInt()
                }


                if (callback != null) {
                    val pix: Int = decoder.frameCount
                }
                Log.d("AppLog", "got ${decoder.frameCount} frames:")

                val length = decoder.frameCount
                frameCount = length
                for (i in 0 until length) {
                    // The delay is added before the frame is read, so delays of 100 and 100 put
                    // the frames at 100 and 200 ms, not 0 and 100.
                    gifDuration += decoder.nextDelay.toLong()
                    val frame = decoder.nextFrame
                    if (frame != null) {
                        //限制动画单帧最大宽度大小
                        // ------ 缩放 开始------
                        var targetBitmap: Bitmap? = null
                        val maxSize = 512f// 裁剪最大尺寸
                        // Example: a 1024x768 frame gives 0.5 and becomes 512x384; a 256x256 frame
                        // gives 2.0 and is enlarged to 512x512.
                        val sizeScale = maxSize / max(frame.width, frame.height)
                        if (frame.width != 0 && frame.height != 0) {
                            val matrix = Matrix()
                            matrix.setScale(sizeScale, sizeScale)
                            targetBitmap = Bitmap.createBitmap(
                                frame,
                                0,
                                0,
                                frame.width,
                                frame.height,
                                matrix,
                                true
                            )

                            // gc
                            if (!frame.isRecycled && targetBitmap != frame) {
                                // createBitmap can return the source itself when no real transform
                                // applies, so the identity check keeps the bitmap being delivered
                                // from being recycled.
                                frame.recycle()
                            }
                        }
                        // ------ 缩放 结束------
                        //添加帧
                        callback?.onFrame(gifDuration, targetBitmap!!)
                    } else {
                        Log.w("StickerHelper", "loadImageBitmap: 加载的bitmap存在null ,当前时间 gifDuration =${gifDuration}")
                    }
                    // Moves the decoder on, so the next nextDelay and nextFrame refer to the
                    // following frame.
                    decoder.advance()
                }
                // Releases the drawable's resources once all frames are read; it cannot be drawn
                // afterwards.
                if (drawable is GifDrawable) {
                    drawable.stop()
                    drawable.recycle()
                } else if (drawable is WebpDrawable) {
                    drawable.stop()
                    drawable.recycle()
                }
            } else {
                // A still image is rendered once and delivered as a single frame at time 1 ms.
                val placeholderBitmap: Bitmap? = drawable.toBitmap()
                if (placeholderBitmap != null) {
                    if (callback != null) {
                        placeholderBitmap.width
                        placeholderBitmap.height
                    }
                    callback?.onFrame(1L, placeholderBitmap)
                }
            }
            return frameCount
        } catch (throwable: Throwable) {
            val callback = this.callback
            if (callback != null) {
                callback.onError(java.lang.Exception(throwable))
            }
            return 0
        }
    }
    override fun run() {
        runCatching {
            // Mixing in this instance's hash gives each loader its own cache key.
            val cacheSignature = uri.hashCode() + this.hashCode()
            // get() blocks until decoding finishes, so run belongs on a background thread.
            val drawable = Glide.with(context).load(uri).skipMemoryCache(true).signature(ObjectKey(cacheSignature)).diskCacheStrategy(
                DiskCacheStrategy.NONE).submit().get()!!
             extractFrames(drawable)
        }.onFailure {
            callback?.onError(Exception(it))
        }
        // Reached after both success and failure, so listeners always get a final duration
        // followed by onDone.
        callback?.onProgress(gifDuration)
        this.callback?.onDone()
    }

}
