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
import observers.ConsumerPair
import setup.Preparer
import singles.Scheduled
import singles.Source
import checks.Preconditions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import emojigif.lovestickers.wasticker.gifsticker.R
import schedulers.Schedulers
import adapter.BaseAdapter
import core.DensityUtils
import common.FileCopier
import assets.Resolver
import listeners.VisibilityConsumer
import callbacks.VisibilityConsumerAlt
import mainthread.Schedulers as MainSchedulers
import java.io.File
import java.nio.charset.Charset
import java.util.Arrays
import kotlin.math.min

class StickerAdapter2 internal constructor(
    activity: androidx.appcompat.app.c,
    val item: TemplateConfig,
    val fileNameList: ArrayList<String>,
    auto: Boolean
) : BaseAdapter<String, BaseViewHolder>(R.layout.bk, fileNameList) {
    private var imageSize = 0
    private val context: Context
    private val loadedMap = HashMap<String, Boolean>()
    private val screenWidth: Int
    private val paddingPx: Int
    private val spacingPx: Int
    private val autoPlay:Boolean
    override val spanCount: Int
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
        val itemSizePx =
            (screenWidth - paddingPx * 2 - spacingPx * 4) / 5
        imageSize = min(itemSizePx, 512)
        llSticker.layoutParams.width = itemSizePx
        llSticker.layoutParams.height = itemSizePx
        llSticker.requestLayout()

        //Image
        val imgSticker = helper.getView<ImageFilterView>(R.id.hv)
        imgSticker.setRound(DensityUtils.dpToPx(context, 5f).toFloat())
        val imgGif = helper.getView<View>(R.id.i1)

        val thisItem = this.item
        ViewUtils.setVisibleOrGone(imgGif, !thisItem.visible)

        val scale: Float = thisItem.scale
        if (scale == 1.0f || scale == 0f) {
            imgSticker.scaleX = 1.0f
            imgSticker.scaleY = 1.0f
        } else {
            imgSticker.scaleX = scale
            imgSticker.scaleY = thisItem.scale;
        }

        if (!thisItem.landscape) {
            val folderName = thisItem.name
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

            imgSticker.tag = folderName
            if (fileName.contains(StringUtils.decodeText("", ""))) {
                //-load image from asset folder
                val resPath =
                    "file:///android_asset/$folderName/$fileName"
                ImageLoader.load(
                    imgSticker,
                    resPath,
                    imageSize,
                    imageSize, autoPlay,
                    VisibilityConsumer(imgGif, 1)
                )
            } else {
                val localRoot = FileCopier.getDir(context, folderName)
                val localFile = File(localRoot, fileName)
                if (localFile.exists() && localFile.length() > 0L) {
                    ImageLoader.load(
                        imgSticker,
                        localFile,
                        imageSize,
                        imageSize,  autoPlay,
                        VisibilityConsumerAlt(imgGif, 3)
                    )
                } else {
                    //check if downloaded -> load else wait for result to update UI
                    val inserter = EventInserter(
                        context,
                        folderName,
                        fileName,
                        2
                    )
                    val source = Source(inserter)
                    val background = Schedulers.background
                    Preconditions.requireNonNull(background, "scheduler is null")
                    val subscribed = Scheduled(source, background)
                    val mainScheduler = MainSchedulers.main
                        ?: throw NullPointerException("scheduler == null")
                    val delivered = subscribed.deliverOn(mainScheduler)
                    val onLoaded = FetchResultHandler(context, imgSticker, folderName, this, imgGif)
                    val resultConsumer = ResultConsumer(onLoaded, 1)
                    val onFailed = FetchErrorHandler(context, this, imgSticker, folderName, fileName, imgGif)
                    val errorConsumer = ErrorConsumer(onFailed, 1)
                    delivered.subscribe(ConsumerPair(resultConsumer, errorConsumer))
                }
            }
        } else {
            val imgUrl = Resolver.resolve(fileName)
            ImageLoader.load(
                imgSticker,
                imgUrl,
                imageSize,
                imageSize,  autoPlay,
                DownloadDoneCallback(
                    this,
                    fileName,
                    imgGif
                )
            )
        }
    }

}
