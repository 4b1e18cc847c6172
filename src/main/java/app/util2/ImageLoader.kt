package app.util2

import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

// loads a sticker or GIF into a view with Glide at the given size; a still image unless animate is set;
// the callback hears true once the image is shown, false when it failed
object ImageLoader {
    @JvmStatic
    fun loadImage(view: ImageView, path: String, width: Int, height: Int, animate: Boolean, callback: (Boolean) -> Unit) {
        load(view, path, width, height, animate, true, callback)
    }

    @JvmStatic
    fun load(view: ImageView, file: File, width: Int, height: Int, animate: Boolean, animated: Boolean, callback: (Boolean) -> Unit) {
        load(view, file as Any, width, height, animate, animated, callback)
    }

    @JvmStatic
    fun load(view: ImageView, path: String, width: Int, height: Int, animate: Boolean, animated: Boolean, callback: (Boolean) -> Unit) {
        load(view, path as Any, width, height, animate, animated, callback)
    }

    private fun load(view: ImageView, model: Any, width: Int, height: Int, animate: Boolean, animated: Boolean, callback: (Boolean) -> Unit) {
        var request = Glide.with(view).load(model).override(width, height)
        if (!animate || !animated) request = request.dontAnimate()
        request.listener(GlideCallbackAdapter(callback)).into(view)
    }
}
