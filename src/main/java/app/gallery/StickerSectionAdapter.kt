/*
 * Lists sticker pack sections, each row showing a title, a sticker count and a horizontal strip of
 * previews, with an optional footer view as the last row. Each row's strip adapter is cached in
 * boundAdapters by position and reused while its template and autoplay state still match.
 * updateSelection takes the visible range and records those rows as selected, so animated packs
 * autoplay only there and not while editing. It rebinds only the rows whose state changed.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.DensityUtils
import app.ads3.SplashAdPlacement
import app.model.SectionItem
import app.util2.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import emojigif.lovestickers.wasticker.gifsticker.R

class StickerSectionAdapter(
    val activity: AppCompatActivity,
    val items: ArrayList<SectionItem>,
    val footerView: View?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size + (if (footerView == null) 0 else 1)
    }

    val typeFooter: Int = 2

    override fun getItemViewType(position: Int): Int {
        // Example: three items plus a footer give four rows, and position 3 is the footer.
        if (footerView != null && position == itemCount - 1) {
            return typeFooter
        }
        return 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SectionViewHolder) {
            (viewHolder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin =
                DensityUtils.dpToPx(activity, if (position == 0) 18f else 0f)
            val item = items[position]
            var count = item.count
            // A non-empty template item list overrides the stored count, so 12 items show 12
            // whatever count holds.
            if (item.template.items?.isNotEmpty() == true) {
                count = item.template.items!!.size
            }
            viewHolder.title.text = item.template.name
            viewHolder.count.text = activity.getString(R.string.pack_sticker_count, count)
            val recyclerView = viewHolder.recyclerView
            recyclerView.itemAnimator = null
            recyclerView.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // Recycled holders keep their decorations, so the spacing is added only once per
            // strip.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    SpacingDecoration(
                        DensityUtils.dpToPx(
                            activity, 14F
                        )
                    )
                )
            }
            val template = item.template
            // Without preview images, five empty placeholder entries are added
            if (template.previewImages.isNullOrEmpty()) {
                // The list is created when null and filled in place, so the template keeps the
                // placeholders and later binds do not add them again.
                if (item.template.previewImages == null) {
                    item.template.previewImages = arrayListOf()
                }
                for (i in 0 until 5) {
                    item.template.previewImages?.add("")
                }
            }
            val fileNames = item.template.previewImages
            var recyclerAdapter: StickerItemAdapter
            // A row autoplays only while it is in the selected visible range and edit mode is off.
            val autoPlay = selectedPositions.contains(position) && !editing
            // Reuse needs the same template and autoplay value at this position; a change in
            // either builds a new strip adapter, which is how autoplay changes take effect.
            if (boundAdapters.size > position && boundAdapters[position].item == template && boundAdapters[position].autoPlay == autoPlay) {
                recyclerAdapter = boundAdapters[position]
            } else {
                recyclerAdapter =
                    StickerItemAdapter(
                        activity,
                        template,
                        fileNames!!,
                        autoPlay
                    )
                // kept at its row's position; slots of rows not bound yet hold it until those rows are bound
                while (boundAdapters.size <= position) boundAdapters.add(recyclerAdapter)
                boundAdapters[position] = recyclerAdapter
            }
            recyclerView.adapter = recyclerAdapter
            // Suppressing layout stops the strip's own layout and scrolling and makes it ignore
            // touches, so taps reach the row's click listener.
            recyclerView.suppressLayout(true)
            viewHolder.itemView.setOnClickListener(SectionClickListener(this, item))
        } else if (viewHolder is LottieViewHolder) {
            if (editing) {
                return
            }
            try {
                val adPlacement = SplashAdPlacement
                if (adPlacement.nativeAd != null && adPlacement.nativeAdView != null) {
                    adPlacement.attachAdView(viewHolder.container)
                    if (viewHolder.container.height > 0) {
                        ViewUtils.setVisibleOrGone(viewHolder.lottieView, true)
                        viewHolder.lottieView.layoutParams.height = viewHolder.container.height
                        viewHolder.lottieView.requestLayout()
                    } else {
                        ViewUtils.setVisibleOrGone(viewHolder.lottieView, false)
                    }
                }else{
                    adPlacement.loadAd(activity)
                    ViewUtils.setVisibleOrGone(viewHolder.lottieView, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ViewUtils.setVisibleOrGone(viewHolder.lottieView, true)
            }
        } else if (viewHolder is ContainerViewHolder) {
            // A view can have only one parent, so the footer is detached from any earlier holder
            // before it is added here.
            if (footerView != null) {
                if (footerView.parent != null) {
                    (footerView.parent as ViewGroup).removeView(footerView)
                }
                viewHolder.container.removeAllViews()
                viewHolder.container.addView(footerView)
            }
        }
    }

    val typeHeader: Int = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == typeHeader) {
            val itemView: View = LayoutInflater.from(activity).inflate(R.layout.b6, parent, false)
            return LottieViewHolder(itemView)
        }
        if (viewType == typeFooter) {
            val itemView: View = LayoutInflater.from(activity).inflate(R.layout.b9, parent, false)
            return ContainerViewHolder(itemView)
        }
        val itemView: View = LayoutInflater.from(activity).inflate(R.layout.bi, parent, false)
        return SectionViewHolder(
            itemView
        )
    }

    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById<TextView>(R.id.rb)!!
        val count: TextView = itemView.findViewById<TextView>(R.id.rc)!!
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.mk)!!
    }

    var listener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(item: SectionItem)
    }

    class LottieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lottieView: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.i0)!!
        val container: FrameLayout = itemView.findViewById<FrameLayout>(R.id.bv)!!
    }

    class ContainerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: FrameLayout = itemView.findViewById<FrameLayout>(R.id.gb)!!
    }

    var editing: Boolean = false

    /**
     * Stores the mode and rebinds selected animated-pack rows so their strips are rebuilt with the
     * new autoplay value; unselected rows already have autoplay off.
     */
    fun setEditMode(fixed: Boolean) {
        editing = fixed
        selectedPositions.forEach {
            // Skips selected positions past the items, such as the footer row.
            if (it < items.size) {
                if (getItemViewType(it) == 0) {
                    if (items[it].template.animatedStickerPack) {
                        notifyItemChanged(it, null)
                    }
                }
            }
        }
    }

    /**
     * Selection from the previous updateSelection call, used to find rows that were newly
     * selected.
     */
    val previousSelected = arrayListOf<Int>()
    /**
     * Positions of the last visible range, footer included; bind reads it to decide autoplay.
     */
    val selectedPositions = arrayListOf<Int>()
    /**
     * Positions that were selected but fall outside a newer range; updateSelection rebinds each of
     * them.
     */
    val pendingDeselect = arrayListOf<Int>()
    /**
     * One strip adapter per row position, grown on demand during binding.
     */
    val boundAdapters = arrayListOf<StickerItemAdapter>()
    /**
     * Takes an inclusive visible range. Example: going from 0..3 to 2..5 selects rows 2 to 5,
     * rebinds rows 4 and 5 to start autoplay and rows 0 and 1 to stop it, and only animated packs
     * are rebound.
     */
    fun updateSelection(
        visibleStart: Int,
        visibleEnd: Int
    ) {
        // With no items the selection lists are left unchanged.
        if (items.isEmpty()) {
            return
        }
        pendingDeselect.addAll(selectedPositions)
        previousSelected.clear()
        previousSelected.addAll(selectedPositions)
        selectedPositions.clear()
        // If visibleStart exceeds visibleEnd, no row is selected and every earlier selection goes
        // to pendingDeselect.
        for (i in visibleStart..visibleEnd) {
            selectedPositions.add(i)
            if (pendingDeselect.contains(i)) {
                pendingDeselect.remove(i)
            }
            if (!previousSelected.contains(i)) {
                // The bounds and view type checks keep the footer and out-of-range positions from
                // being rebound.
                if (i < items.size && getItemViewType(i) == 0 && items[i].template.animatedStickerPack) {
                    notifyItemChanged(i, null)
                }
            }
        }
        pendingDeselect.forEach {
            if (it < items.size && getItemViewType(it) == 0 && items[it].template.animatedStickerPack) {
                notifyItemChanged(it, null)
            }
        }
    }

}
