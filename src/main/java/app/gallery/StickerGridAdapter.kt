/*
 * Shows stickers in a three-column grid and, when showHeader is set, puts ad cells at fixed
 * adapter positions among them. getItemCount, getItemViewType and toDataIndex share one layout
 * rule, so adapter positions and item indexes always map the same way. Scroll code calls
 * updateVisibleRange and setIdle. These record which positions are on screen and whether the list
 * is idle, then send payload updates. The payload bind posts a delayed rebind, so animated
 * stickers start or stop as they enter or leave view. Sticker images load from a path or a local
 * file, or else are fetched on a background thread and checked against the view's tag.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.store.EventInserter
import app.ads3.SplashAdPlacement
import app.integrity.PrimaryIntegrityCheck
import app.integrity2.SecondaryIntegrityCheck
import app.sticker.pack.Sticker
import app.diagnostics.StringUtils
import core.DensityUtils
import common.FileCopier
import app.util2.AppUtils
import app.util2.ImageLoader
import app.util2.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import emojigif.lovestickers.wasticker.gifsticker.R
import java.io.File
import java.util.Arrays

/**
 * The items list is read in place and never copied, and sticker.disabled is written back into it
 * when an image fails to load. With showHeader false there are no ad cells and each position
 * equals its item index. With compactMargins true every cell gets equal small margins, and
 * animated stickers keep the computed thumbnail size.
 */
class StickerGridAdapter(
    private val activity: AppCompatActivity,
    private val items: ArrayList<Sticker>,
    private val showHeader: Boolean,
    private val compactMargins: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var basePath = ""
    var listener: PositionListener? = null
    /**
     * The first ad sits at adapter position 6 and the next ones follow every 19 positions (18
     * stickers and then an ad), so ads fall at 6, 25, 44 and so on.
     */
    private val adStartPosition = 6
    private val adInterval = 18
    /**
     * These are the adapter positions currently on screen, filled by updateVisibleRange as a run
     * of consecutive positions from start to end.
     */
    private val visiblePositions = arrayListOf<Int>()
    /**
     * These are the positions that were on screen before the last range change and are not on
     * screen now; the payload bind still rebinds them so their animation can stop.
     */
    private val previousPositions = arrayListOf<Int>()
    /**
     * While isIdle is true, sticker cells bind without animating and ad cells skip binding
     * entirely.
     */
    private var isIdle = true
    private val screenWidth: Int = run {
        val width = DensityUtils.getScreenWidth(activity)

        DensityUtils.dpToPx(activity, 8f)
        DensityUtils.dpToPx(activity, 10f)
        width }
    private val spacing: Int = DensityUtils.dpToPx(activity, 12f)
    private val smallSpacing: Int = DensityUtils.dpToPx(activity, 6f)
    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, which is
     * where the delayed payload rebinds run.
     */
    val handler = Handler()

    /**
     * This is recomputed on each full sticker bind, but the animated-sticker paths below can
     * overwrite it with 200, and the value then lasts until the next bind.
     */
    var thumbSize = 0

    interface PositionListener {
        fun onPositionChanged(position: Int)
    }

    /**
     * Ads are counted only when showHeader is set and there are at least 7 stickers. For example,
     * 7 stickers give 1 ad and 8 cells, while 30 stickers give (30-6-1)/18+1 = 2 ads and 32 cells.
     */
    override fun getItemCount(): Int {
        val adCount = if (showHeader && items.size >= adStartPosition + 1) {
            if (items.size < adStartPosition + 1 + adInterval) 1 else (items.size - adStartPosition - 1) / adInterval + 1
        } else 0

        return items.size + adCount
    }

    /**
     * This must match toDataIndex. Position 25 gives (25-6)%19 == 0 and becomes an ad, while
     * position 24 stays a sticker.
     */
    override fun getItemViewType(position: Int): Int {
        if (!showHeader) return 0

        return if (position == adStartPosition || (position - adStartPosition) % (adInterval + 1) == 0) 1 else 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ){
        // The result of this call is discarded.
        StringUtils.decodeText("", "")

        // With no payload, the cell gets a full bind. With the matching payload, which comes from
        // setIdle or updateVisibleRange, it gets a delayed rebind only if the position is on
        // screen now or has just left the screen.
        if (payloads.isEmpty()){

            onBindViewHolder(holder, position)
        }else{
            val payload = payloads[0]
            if (payload == StringUtils.decodeText("", "")) {

                if (visiblePositions.contains(position) || previousPositions.contains(position))
                    // The 50 ms delay posts a BindViewHolderTask for this holder and position
                    // instead of rebinding inside the payload callback.
                    handler.postDelayed(BindViewHolderTask(this,holder, position), 50)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        StringUtils.decodeText("", "")
        if (holder is ImageViewHolder) {
            // This turns the adapter position into an index in items by skipping the ad cells that
            // come before it.
            val index: Int = toDataIndex(position)
            val sticker = items[index]


            val params = holder.container.layoutParams as RecyclerView.LayoutParams
            //Load w.r.t device
            val size = (screenWidth - spacing * 4) / 3

            // The decode size is the cell size clamped to the range 200 to 512, so 312 stays 312
            // and 150 becomes 200.
            thumbSize = kotlin.math.max(200, kotlin.math.min(size, 512))
            params.width = size
            params.height = size

            if (!compactMargins) {
                params.marginStart = smallSpacing
                params.marginEnd = smallSpacing
                params.bottomMargin = smallSpacing
                // position / 3 == 0 holds only for the first row (positions 0 to 2), which gets
                // the larger top spacing.
                params.topMargin = if (position / 3 == 0) spacing else smallSpacing
            } else {
                params.setMargins(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
            }
            holder.container.layoutParams = params

            val radius = DensityUtils.dpToPx(activity, 5f).toFloat()
            holder.imageView.setRound(radius)

            if (!TextUtils.isEmpty(sticker.packIdentifier)) {
                // basePath is shared across binds, so a sticker with no packIdentifier uses the
                // directory of the last sticker bound that had one.
                basePath = sticker.packIdentifier!!
            }


            // The placeholder is visible only while the sticker is not marked disabled. A failed
            // load below sets disabled and hides the placeholder.
            ViewUtils.setVisibleOrGone(holder.placeholder, !sticker.disabled)

            if (TextUtils.isEmpty(sticker.getImagePath())) {
                val dir = basePath
                // A sticker animates only when it is on screen and the list is not idle.
                val animating = visiblePositions.contains(position) && !isIdle
                val imageView = holder.imageView
                val DecDP = 2L

                // Compare a slice of the integrity token with the expected bytes; a mismatch aborts
                try {
                    val actual = PrimaryIntegrityCheck.readToken(activity).substring(2011, 2042).toByteArray()
                    val expected = "".toByteArray()
                    // On even milliseconds, only a random prefix of up to half the slice is
                    // compared; on odd ones, the whole slice must match. Any exception, such as a
                    // token shorter than the slice, also calls fail.
                    if (System.currentTimeMillis() % DecDP == 0L) {
                        val last = PrimaryIntegrityCheck.random.nextInt(actual.size / 2)
                        // The flag starts at 0x8000000 (134217728) and changes to 16 at the first
                        // byte that differs, so the xor below is non-zero only when a mismatch was
                        // found.
                        var flag = 134217728
                        for (i in 0..last) {
                            if (actual[i] != expected[i]) {
                                flag = 16
                                break
                            }
                        }
                        if ((flag xor 0x8000000) != 0) {
                            PrimaryIntegrityCheck.fail()
                        }
                    } else if (!Arrays.equals(expected, actual)) {
                        PrimaryIntegrityCheck.fail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    PrimaryIntegrityCheck.fail()
                }

                // Same comparison against the second integrity token
                try {
                    val actual = SecondaryIntegrityCheck.readToken(activity).substring(2050, 2081).toByteArray()
                    val expected = "".toByteArray()
                    if (System.currentTimeMillis() % DecDP == 0L) {
                        val last = SecondaryIntegrityCheck.random.nextInt(actual.size / 2)
                        var flag = 134217728
                        for (i in 0..last) {
                            if (actual[i] != expected[i]) {
                                flag = 16
                                break
                            }
                        }
                        if ((flag xor 0x8000000) != 0) {
                            SecondaryIntegrityCheck.fail()
                        }
                    } else if (!Arrays.equals(expected, actual)) {
                        SecondaryIntegrityCheck.fail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SecondaryIntegrityCheck.fail()
                }

                // the cell's own sticker: a late background result checks it before loading
                val cellTag = "$dir/${sticker.imageFile}"
                imageView.tag = cellTag
                val imagePath = FileCopier.getDir(activity, dir)
                val imageFile = File(imagePath, sticker.imageFile)
                // A local copy that exists and is not empty loads directly. Otherwise the file is
                // produced asynchronously, because Observable.create takes EventInserter as its
                // subscribe source.
                if (imageFile.exists() && imageFile.length() > 0) {
                    ImageLoader.load(
                        imageView,
                        imageFile,
                        thumbSize,
                        thumbSize,
                        animating,
                        sticker.animated
                    ) { isFail ->
                        if (isFail) {
                            sticker.disabled = true
                            ViewUtils.setVisibleOrGone(holder.placeholder, false)
                        }
                    }
                } else {
                    val loader = EventInserter(activity, dir, sticker, 1)
                    val source = Observable.create(loader)
                    val backgroundScheduler = Schedulers.io()
                    java.util.Objects.requireNonNull(backgroundScheduler, "scheduler is null")
                    // The file is produced on the io scheduler and delivered on the main thread,
                    // where the view is touched.
                    val subscribed = source.subscribeOn(backgroundScheduler)
                    val mainScheduler = AndroidSchedulers.mainThread()
                    if (mainScheduler == null) {
                        throw NullPointerException("scheduler == null")
                    }

                    subscribed
                        .observeOn(mainScheduler)
                        .subscribe(
                                { file: File? ->
                                    file?.let {
                                        val uri = Uri.fromFile(it)

                                        // A result that arrives after the activity is finishing or
                                        // destroyed is dropped before any view work.
                                        when (activity) {
                                            is Activity ->
                                                if (activity.isDestroyed || activity.isFinishing)
                                                    return@subscribe

                                        }

                                        if (uri != null) {
                                            // The view may have been recycled for another sticker
                                            // while the file was being fetched. The matching tag
                                            // ensures only the cell that asked for this file shows
                                            // it.
                                            if (TextUtils.equals(
                                                    imageView.tag as String,
                                                    cellTag
                                                )
                                            ) {

                                                if (sticker.animated) {

                                                    if (!compactMargins) {

                                                        // This writes the shared thumbSize field, so later
                                                        // binds that run before the next recomputation also
                                                        // decode at 200.
                                                        thumbSize = 200
                                                    }
                                                }

                                                ImageLoader.load(
                                                    imageView,
                                                    it,
                                                    thumbSize,
                                                    thumbSize,
                                                    animating,
                                                    sticker.animated
                                                ) { isFail ->
                                                    if (isFail) {
                                                        sticker.disabled = true
                                                        ViewUtils.setVisibleOrGone(
                                                            holder.placeholder,
                                                            false
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                },
                                { error: Throwable ->

                                    AppUtils.reportException(error)

                                    when (activity) {
                                        is Activity ->
                                            if (activity.isDestroyed || activity.isFinishing)
                                                return@subscribe


                                    }

                                    // On error, the same asset-relative path is loaded from the
                                    // app's assets through Glide, under the same activity and tag
                                    // checks as a success.
                                    if (TextUtils.equals(imageView.tag as String, cellTag)) {
                                        Glide.with(activity as Context)
                                            .load("file:///android_asset/" + dir + "/" + sticker.imageFile)
                                            .into(imageView)
                                    }
                                }
                        )
                }
            } else {

                if (sticker.animated && !compactMargins) {

                    // Animated stickers with normal margins decode at 200 regardless of cell size.
                    thumbSize = 200
                }
                val animating: Boolean = visiblePositions.contains(position) && !isIdle
                ImageLoader.load(
                    holder.imageView,
                    sticker.getImagePath(),
                    thumbSize,
                    thumbSize,
                    animating,
                    sticker.animated
                ) { isFail ->
                    if (isFail) {
                        sticker.disabled = true
                        ViewUtils.setVisibleOrGone(holder.placeholder, false)
                    }
                }
            }

            // The click delegate gets the item index, not the adapter position, so ad cells do not
            // shift what is clicked.
            holder.itemView.setOnClickListener(ItemClickDelegate(this, index))
        } else if (holder is LottieViewHolder) {

            // Ad cells are left as they are while the list is idle and are filled only once the
            // list is not idle.
            if (isIdle)
                return

            try {
                val adPlacement: SplashAdPlacement = SplashAdPlacement
                if (adPlacement.nativeAd != null
                    && adPlacement.nativeAdView != null
                ) {
                    // When both the native ad and its view are ready, the ad is attached to this
                    // cell. The animation is then sized to the container's height if the container
                    // has been laid out, and hidden if its height is still zero.
                    adPlacement.attachAdView(holder.container)

                    if (holder.container.height > 0) {
                        ViewUtils.setVisibleOrGone(holder.animation, true)
                        holder.animation.layoutParams.height = holder.container.height
                        holder.animation.requestLayout()
                    } else
                        ViewUtils.setVisibleOrGone(holder.animation, false)
                } else {
                    // When no ad is ready, a load is requested and the animation stays visible in
                    // its place. Any exception also leaves the animation showing.
                    adPlacement.loadAd(activity)
                    ViewUtils.setVisibleOrGone(holder.animation, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()

                ViewUtils.setVisibleOrGone(holder.animation, true)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 1 is the ad cell from getItemViewType, and every other type is a sticker cell.
        return if (viewType == 1) {
            LottieViewHolder(
                LayoutInflater.from(activity).inflate(
                    R.layout.b6,
                    parent,
                    false
                )
            )
        } else ImageViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.bl, parent, false)
        )
    }

    fun toDataIndex(position: Int): Int {
        // Positions 0 to 5 have no ad before them, 7 to 24 have one, and later positions have
        // (position-6)/19+1. For example, position 26 gives 26 - ((20)/19 + 1) = 24. When called
        // on an ad position, this returns the index of the next sticker.
        return position - if (showHeader) if (position < adStartPosition) 0 else if (position < adInterval + 1) 1 else (position - adStartPosition) / (adInterval + 1) + 1 else 0
    }

    /**
     * Changing idle state rebinds each visible animated sticker through the payload path, so it
     * starts or stops animating. Static stickers and ad cells are not notified.
     */
    fun setIdle(idle: Boolean) {
        isIdle = idle
        for (position in visiblePositions) {
            val dataIndex: Int = toDataIndex(position)
            if (dataIndex < items.size && getItemViewType(position) == 0) {
                val sticker = items[dataIndex]
                if (sticker.animated) {
                    notifyItemChanged(position, StringUtils.decodeText("", ""))
                }
            }
        }
    }

    /**
     * start and end are inclusive adapter positions. Nothing happens if the size and both ends
     * match the stored range.
     */
    fun updateVisibleRange(start: Int, end: Int) {


        if (visiblePositions.size == end - start + 1 && visiblePositions[0] == start && visiblePositions[visiblePositions.size - 1] == end)
            return

        previousPositions.clear()
        // After the loop, previousPositions holds only the positions that left the screen, because
        // every position still visible is removed from it.
        previousPositions.addAll(visiblePositions)

        visiblePositions.clear()

        for (i in start..end) {
            visiblePositions.add(i)

            if (previousPositions.contains(i))
                previousPositions.remove(i)

            val dataIndex: Int = toDataIndex(i)
            if (dataIndex < items.size) {
                // Newly visible animated stickers and ad cells are notified so that animation
                // starts and ads bind. The index check keeps toDataIndex results past the last
                // item from reaching items.
                if ((getItemViewType(i) == 0 && items[dataIndex].animated) || getItemViewType(i) == 1)
                    notifyItemChanged(i, StringUtils.decodeText("", ""))
            }
        }
        for (pos in previousPositions) {
            val dataIndex: Int = toDataIndex(pos)
            if (dataIndex < items.size) {
                // Animated stickers that left the screen are rebound so that they stop animating.
                // Ad cells that left are not notified.
                if (getItemViewType(pos) == 0 && items[dataIndex].animated)

                    notifyItemChanged(pos, StringUtils.decodeText("", ""))


            }
        }
    }

    class ImageViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        init {
            StringUtils.decodeText("", "")
        }

        /**
         * The !! makes holder construction throw if the inflated layout lacks this id.
         */
        val imageView: ImageFilterView =
            view.findViewById<ImageFilterView>(
                R.id.hv
            )!!
        val placeholder: View =
            view.findViewById<View>(R.id.i1)!!
        val container: ConstraintLayout =
            view.findViewById<ConstraintLayout>(R.id.e4)!!
    }

    class LottieViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        init {
            StringUtils.decodeText("", "")
        }

        /**
         * The ad view is attached into this container, and the animation fills the space while no
         * ad is shown.
         */
        val container: FrameLayout =
            view.findViewById<FrameLayout>(R.id.bv)!!
        val animation: LottieAnimationView =
            view.findViewById<LottieAnimationView>(R.id.i0)!!
    }
}
