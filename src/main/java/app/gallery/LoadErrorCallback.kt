/*
 * When a preview fails to load, reports the error. If the screen is still alive and the image view
 * still shows the same sticker, it retries from the app's assets copy at folder/fileName.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.tenor.RequestDateHandler
import app.util2.AppUtils
import app.util2.ImageLoader

internal class LoadErrorCallback(
    val context: Context,
    val adapter: StickerItemAdapter,
    val imageView: ImageView,
    val folder: String,
    val fileName: String,
    val view: View
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppUtils.reportException(error)
        // A destroyed or finishing activity must not start a new image load into its views.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return
            }
        }
        // the cell was rebound to another sticker while this one loaded
        if (!TextUtils.equals(imageView.tag as String?, "$folder/$fileName")) return
        ImageLoader.load(
            imageView,
            "file:///android_asset/${folder}/${fileName}",
            adapter.maxImageSize, adapter.maxImageSize,
            adapter.autoPlay,
            adapter.item.animatedStickerPack,
            RequestDateHandler(view, 1)
        )
    }
}
