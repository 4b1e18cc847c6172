/*
 * Receives a downloaded preview file. If the file is non-null, the hosting activity is still alive
 * and the image view is still tagged with the same path, it loads the file into that view using
 * the adapter's size and playback settings.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.tenor.ViewActionHandler
import app.util2.ImageLoader
import java.io.File

internal class ShowPreviewCallback(
    val context: Context,
    val imageView: ImageView,
    val path: String,
    val adapter: StickerItemAdapter,
    val view: View
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        if (file != null) {
            val diskImgUri = Uri.fromFile(file)
            if (context is Activity) {
                if (context.isDestroyed || context.isFinishing) {
                    return
                }
            }
            if (diskImgUri != null) {
                if (imageView != null) {
                    // The tag holds the path the cell was last bound to; a mismatch means the view
                    // was rebound to another sticker while the file was fetched.
                    if (TextUtils.equals(imageView.tag as String, path)) {
                        ImageLoader.load(
                            imageView,
                            file,
                            adapter.maxImageSize,
                            adapter.maxImageSize,
                            adapter.autoPlay,
                            adapter.item.animatedStickerPack,
                            ViewActionHandler(view, 2)
                        )
                    }
                }
            }
        }
    }
}
