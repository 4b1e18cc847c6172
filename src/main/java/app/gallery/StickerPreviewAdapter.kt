/*
 * Shows a pack's stickers as square previews, each with a loading indicator that is hidden once
 * its image is ready. onCreateViewHolder computes the shared itemSize from the screen width before
 * any bind uses it. Stickers flagged absolute load through Glide, from a cached pack file or from
 * their base path. Other stickers load through ImageLoader from the assets folder or the secondary
 * folder.
 */
package app.gallery

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.sticker.pack.Sticker
import files.FilePaths
import app.util2.GlideCallbackAdapter
import app.util2.ImageLoader
import app.util2.ViewUtils
import com.bumptech.glide.Glide
import emojigif.lovestickers.wasticker.gifsticker.R
import java.io.File
import java.util.ArrayList

class StickerPreviewAdapter(
    val items: ArrayList<Sticker>,
    val folderPath: String,
    val fromAssets: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Width and height bounds passed to ImageLoader for non-absolute stickers.
     */
    val previewSize: Int = 512

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val imageViewHolder = viewHolder as ImageViewHolder
        val sticker = items[position]
        var stickerImageUrl = sticker.imageFile
        // Built from the assets path or the secondary directory depending on fromAssets; only the
        // non-absolute branch uses it.
        val filePath = "${
            if (fromAssets) FilePaths.assetsPath(folderPath) else FilePaths.secondaryDir(
                folderPath
            )
        }/${stickerImageUrl}"
        var imageView: ImageFilterView = imageViewHolder.imageView
        imageViewHolder.imageView.layoutParams.width = itemSize
        imageViewHolder.imageView.layoutParams.height = itemSize
        imageViewHolder.loadingView.layoutParams.width = itemSize
        imageViewHolder.loadingView.layoutParams.height = itemSize
        // The indicator is shown again on every bind because a recycled holder may have hidden it
        // for an earlier sticker.
        ViewUtils.setVisibleOrGone(imageViewHolder.loadingView, true)
        if (sticker.absolute) {
            val cacheFileName = "${FilePaths.packDir(folderPath)}/${sticker.imageFile}"
            // The cached copy is used only if it exists and is non-empty, so a zero-length file
            // falls back to basePath.
            if (File(cacheFileName).exists() && File(cacheFileName).length() > 0) {
                stickerImageUrl = cacheFileName
            } else {
                stickerImageUrl = sticker.basePath
            }
            val loadingView: View = imageViewHolder.loadingView
            Glide.with(imageView.context).load(stickerImageUrl).error(R.drawable.ip).listener(
                GlideCallbackAdapter { isReady ->
                    if (isReady) {
                        ViewUtils.setVisibleOrGone(loadingView, false)
                    }
                }).into(imageView)
        } else {
            // The indicator stays visible when the load reports not ready, for example on failure.
            ImageLoader.loadImage(imageView, filePath, previewSize, previewSize, false, { isReady ->
                val loadingView: View = imageViewHolder.loadingView
                if (isReady) {
                    ViewUtils.setVisibleOrGone(loadingView, false)
                }
            })
        }
    }

    var itemSize: Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val screenWidth = parent.context.resources.displayMetrics.widthPixels
        val padding = parent.context.resources.getDimension(
            R.dimen.f_
        ).toInt()
        // Example: a 1080 px wide screen with a 48 px dimension gives 1032 px square cells. Every
        // new holder recomputes the value.
        this.itemSize = screenWidth - padding
        val itemView = View.inflate(parent.context, R.layout.bc, null)
        return ImageViewHolder(itemView)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageFilterView = itemView.findViewById<ImageFilterView>(R.id.hq)!!
        val loadingView: View = itemView.findViewById<View>(R.id.i1)!!
    }
}
