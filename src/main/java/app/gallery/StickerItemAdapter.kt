/*
 * Binds the thumbnails of one sticker pack into a five-column grid, one cell per file name. The
 * cell size comes from the screen width. The image source depends on the pack. A stored pack
 * resolves each name through Resolver. Any other pack loads from its asset folder, or from a local
 * copy in FileCopier's folder. When no such copy exists, an EventInserter observable runs on the
 * io scheduler and delivers its result to callbacks on the main thread. The imgGif indicator is
 * handed to every load callback.
 */
package app.gallery

import android.content.Context
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.store.EventInserter
import app.sticker.pack.TemplateConfig
import app.util2.ImageLoader
import app.util2.ViewUtils
import app.diagnostics.StringUtils
import guard.Guard
import setup.Preparer
import io.reactivex.Observable
import androidx.appcompat.app.AppCompatActivity
import app.tenor.RequestDateHandler
import app.tenor.ViewActionHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import emojigif.lovestickers.wasticker.gifsticker.R
import io.reactivex.schedulers.Schedulers
import core.DensityUtils
import common.FileCopier
import assets.Resolver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.nio.charset.Charset
import java.util.Arrays
import kotlin.math.min

class StickerItemAdapter internal constructor(
    activity: AppCompatActivity,
    val item: TemplateConfig,
    val fileNames: ArrayList<String>,
    auto: Boolean
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.bk, fileNames) {
    /**
     * Recomputed on every convert call as the cell size capped at 512px. It is the width and
     * height passed to ImageLoader.
     */
    var maxImageSize = 0
    private val context: Context
    val loadedMap = HashMap<String, Boolean>()
    private val screenWidth: Int
    private val paddingPx: Int
    private val spacingPx: Int
    val autoPlay:Boolean
    /**
     * Fixed at 5, matching the divisor used for the cell size in convert.
     */
    val spanCount: Int
        get() = 5

    init {
        context = activity
        autoPlay = auto
        screenWidth = DensityUtils.getScreenWidth(activity)
        paddingPx = DensityUtils.dpToPx(activity, 12f)
        spacingPx = DensityUtils.dpToPx(activity, 14f)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val fileName = item
        val llSticker = helper.getView<ConstraintLayout>(R.id.e4)
        // Screen width minus 12dp of padding on each side and four 14dp gaps between five cells,
        // divided by 5. For example, 1080px at density 3 gives (1080 - 72 - 168) / 5 = 168px.
        val itemSizePx =
            (screenWidth - paddingPx * 2 - spacingPx * 4) / 5
        maxImageSize = min(itemSizePx, 512)
        llSticker.layoutParams.width = itemSizePx
        llSticker.layoutParams.height = itemSizePx
        // The layout params are changed in place rather than through setLayoutParams, so a new
        // layout pass has to be requested.
        llSticker.requestLayout()

        //Image
        val imgSticker = helper.getView<ImageFilterView>(R.id.hv)
        imgSticker.setRound(DensityUtils.dpToPx(context, 5f).toFloat())
        val imgGif = helper.getView<View>(R.id.i1)

        val thisItem = this.item
        // The indicator shows while the pack's previews are not loaded. The non-stored branch
        // below shows it in every case.
        ViewUtils.setVisibleOrGone(imgGif, !thisItem.previewsLoaded)

        val scale: Float = thisItem.scale
        // A scale of 0 counts as unset and falls back to 1, so the image is never shrunk to
        // nothing. Scale is set on every bind because holders are recycled.
        if (scale == 1.0f || scale == 0f) {
            imgSticker.scaleX = 1.0f
            imgSticker.scaleY = 1.0f
        } else {
            imgSticker.scaleX = scale
            imgSticker.scaleY = thisItem.scale;
        }

        // Packs not from storage are looked up by their folder identifier. Stored packs load
        // whatever Resolver returns for the file name.
        if (!thisItem.fromStorage) {
            val folderName = thisItem.identifier
            ViewUtils.setVisibleOrGone(imgGif, true)

            // Integrity check: part of the context fingerprint must match the expected bytes
            try {
                val fingerprint = Guard.fingerprint(context).substring(824, 855)
                val charset: Charset = Charsets.UTF_8
                val actual = fingerprint.toByteArray(charset)
                val expected = "".toByteArray(charset)
                if (System.currentTimeMillis() % 2 == 0L) {
                    val lastIndex = Guard.random.nextInt(actual.size / 2)
                    var index = 0
                    var result: Int
                    while (true) {
                        if (index > lastIndex) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        Guard.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    Guard.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Guard.fail()
            }
            Preparer.prepare(context)

            val cellTag = "$folderName/$fileName"
            // The folder/file tag is set before any asynchronous load starts and is also passed to
            // ShowPreviewCallback.
            imgSticker.tag = cellTag
            if (fileName.contains(StringUtils.decodeText("", ""))) {
                //-load image from asset folder
                val resPath =
                    "file:///android_asset/$folderName/$fileName"
                ImageLoader.load(
                    imgSticker,
                    resPath,
                    maxImageSize,
                    maxImageSize, autoPlay, thisItem.animatedStickerPack,
                    RequestDateHandler(imgGif, 1)
                )
            } else {
                val localRoot = FileCopier.getDir(context, folderName)
                val localFile = File(localRoot, fileName)
                // An empty file counts as missing and goes to the fetch path below instead of
                // being loaded.
                if (localFile.exists() && localFile.length() > 0L) {
                    ImageLoader.load(
                        imgSticker,
                        localFile,
                        maxImageSize,
                        maxImageSize,  autoPlay, thisItem.animatedStickerPack,
                        ViewActionHandler(imgGif, 3)
                    )
                } else {
                    //check if downloaded -> load else wait for result to update UI
                    val inserter = EventInserter(
                        context,
                        folderName,
                        fileName,
                        2
                    )
                    // The EventInserter work is subscribed on the io scheduler and observed on the
                    // main thread. This lets ShowPreviewCallback and LoadErrorCallback update the
                    // views directly.
                    val source = Observable.create(inserter)
                    val background = Schedulers.io()
                    val subscribed = source.subscribeOn(background)
                    val mainScheduler = AndroidSchedulers.mainThread()
                    val delivered = subscribed.observeOn(mainScheduler)
                    val onLoaded = ShowPreviewCallback(context, imgSticker, cellTag, this, imgGif)
                    val resultConsumer = LambdaConsumer(onLoaded, 1)
                    val onFailed = LoadErrorCallback(context, this, imgSticker, folderName, fileName, imgGif)
                    val errorConsumer = LambdaConsumerAlt(onFailed, 1)
                    delivered.subscribe(resultConsumer, errorConsumer)
                }
            }
        } else {
            // For stored packs, the load result goes to DownloadDoneCallback together with the
            // file name and the indicator view.
            val imgUrl = Resolver.resolve(fileName)
            ImageLoader.load(
                imgSticker,
                imgUrl,
                maxImageSize,
                maxImageSize,  autoPlay, thisItem.animatedStickerPack,
                DownloadDoneCallback(
                    this,
                    fileName,
                    imgGif
                )
            )
        }
    }

}
