/*
 * Shows the sticker sections of one tab in a vertical list whose first row is an inflated header.
 * loadItems rebuilds the list from repository sections, filtered by tab type and sorted.
 * insertRecentItems then puts matching recent entries at the top, and each refill is followed by
 * notifyDataSetChanged on the adapter. The fragment registers with the repository and, when there
 * are no recents yet, with RecentStore; it unregisters from both in onDestroyView. The adapter's
 * selection range follows the visible rows whenever scrolling stops, and item clicks are debounced
 * before they either unlock a stored pack or open its detail page.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.StickerSectionAdapter
import app.model.SectionItem
import common.NetworkUtils
import repository.StickerRepository
import app.sticker.pack.RecentStore
import app.utils.AppUtils
import com.evlalor.emojigif.activity.StickerDetailActivity
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.FragmentStickerPackListBinding
import com.evlalor.emojigif.vm.MainViewModel
import emojigif.lovestickers.wasticker.gifsticker.R
import ui.BusEvent
import ui.ClickHandler
import ui.LongClickListener
import ui.TabClickListener

class StickerListFragment : BaseViewBindingFragment<FragmentStickerPackListBinding, MainViewModel, BusEvent>(), StickerSectionAdapter.ItemClickListener,
    StickerRepository.RepositoryListener, RecentStore.RecentStoreListener {
    private lateinit var adapter: StickerSectionAdapter
    /**
     * Given to the adapter at creation; onTabSelected and onVisibilityChanged refill it in place
     * and then call notifyDataSetChanged.
     */
    private val items = ArrayList<SectionItem>()

    /**
     * 0 keeps hot sections and hot recents; 1 keeps config type 2 sections and animated recents; 2
     * keeps config type 1 sections and non-animated recents; any other value adds nothing.
     */
    var tabType = 0
    /**
     * Time in milliseconds of the last accepted item click, used for the one-second debounce in
     * onItemClick.
     */
    private var lastClickTime: Long = 0
    private lateinit var layoutManager: LinearLayoutManager


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        val repositoryListeners = StickerRepository.getInstance().listeners
        // The contains check prevents a second registration when the view is recreated, which
        // would deliver each repository callback twice.
        if (!repositoryListeners.contains(this)) repositoryListeners.add(this)

        layoutManager = LinearLayoutManager(context)
        binding.rvStickerPack.setLayoutManager(layoutManager)
        // Falls back to 0 when there are no arguments; getInt also returns 0 when the key is
        // absent.
        tabType = arguments?.getInt("") ?: 0

        loadItems()

        // The RecentStore listener is set only when the recent list is empty at the moment the
        // view is created.
        if (RecentStore.getRecents().isEmpty()) RecentStore.setListener(this)

        // Header row with its tab and title actions
        val viewModel = getViewModel()
        val headerContext = context
        val headerView = LayoutInflater.from(headerContext)
            .inflate(
                R.layout.bv,
                null
            )
        val tabButton = headerView.findViewById<TextView>(R.id.d5)
        val titleView = headerView.findViewById<TextView>(R.id.rn)
        // findViewById returns null when the inflated layout has no view with that id, so each
        // listener is attached only when its view exists.
        if (tabButton != null) {
            tabButton.setOnClickListener(TabClickListener(viewModel, tabType, headerContext))
        }
        if (titleView != null) {
            titleView.setText("")
            titleView.setOnClickListener(ClickHandler(viewModel, 0))
            titleView.setOnLongClickListener(LongClickListener(viewModel))
        }


        // The inflated header view is passed to the adapter, which shows it as a row alongside the
        // section items.
        adapter = StickerSectionAdapter(getHostActivity(), items, headerView)

        binding.rvStickerPack.setAdapter(adapter)
        adapter.listener = this

        // Seeds the selection with positions 0 to 5, because no idle scroll state has reported a
        // real visible range yet.
        adapter.updateSelection(0, 5)
        binding.rvStickerPack.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only the idle state updates the range, so it changes once per scroll rather
                    // than on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val first = layoutManager.findFirstVisibleItemPosition()
                        val last = layoutManager.findLastVisibleItemPosition()

                        adapter.updateSelection(first, last)
                    }
                }
            })

        // With no item animator, notifyItemChanged and full refreshes redraw rows without
        // animation.
        binding.rvStickerPack.setItemAnimator(null)
    }

    fun loadItems() {
        // Clearing first lets loadItems be called again later, from onTabSelected, without
        // duplicating sections.
        items.clear()

        when (tabType) {
            0 -> {
                for (i in StickerRepository.getInstance().getSections().indices) {
                    if (StickerRepository.getInstance().getSections().get(i).config.isHot) {
                        items.add(StickerRepository.getInstance().getSections().get(i))
                    }
                }
                // Sorting is skipped when there are zero or one items, since the order cannot
                // change.
                if (items.size > 1) {
                    items.sortWith(HotOrderComparator())
                }
            }

            1 -> {
                for (i in StickerRepository.getInstance().getSections().indices) {
                    if (StickerRepository.getInstance().getSections().get(i).config.type == 2) {
                        items.add(StickerRepository.getInstance().getSections().get(i))
                    }
                }
                if (items.size > 1) {
                    items.sortWith(OrderInTabComparator())
                }
            }

            2 -> {
                for (i in StickerRepository.getInstance().getSections().indices) {
                    if (StickerRepository.getInstance().getSections().get(i).config.type == 1) {
                        items.add(StickerRepository.getInstance().getSections().get(i))
                    }
                }
                if (items.size > 1) {
                    items.sortWith(OrderInTabComparator())
                }
            }
        }

        // Recents are inserted after sorting, so they stay ahead of the sorted sections.
        insertRecentItems()
    }

    /**
     * Walks the recents from last to first and inserts each match at index 0, so the top rows keep
     * RecentStore order: recents [A, B] insert B, then A, giving A, B, then the sections. It does
     * not clear the list. The loop stops as soon as the list has at least 3 items and the
     * identifier at index 2 equals the current recent entry; for example, with items [X, Y, R, …]
     * and R as the last recent, nothing is added.
     */
    fun insertRecentItems() {
        for (i in RecentStore.getRecents().indices.reversed()) {
            val item = RecentStore.getRecents().get(i)
            if (items.size >= 3 && items.get(2).config.identifier == item.identifier) {
                break
            }

            when (tabType) {
                0 -> if (item.isHot) {
                    // Each matching recent config is wrapped in a fresh SectionItem so the adapter
                    // can show it like a section.
                    val newSectionItem = SectionItem()
                    newSectionItem.config = item
                    items.add(0, newSectionItem)
                }

                1 -> if (item.animatedStickerPack) {
                    val newSectionItem = SectionItem()
                    newSectionItem.config = item
                    items.add(0, newSectionItem)
                }

                2 -> if (!item.animatedStickerPack) {
                    val newSectionItem = SectionItem()
                    newSectionItem.config = item
                    items.add(0, newSectionItem)
                }
            }
        }
    }


    override fun getLogTag(): String {
        return ""
    }

    override fun onEvent(event: BusEvent) {
    }

    override fun onResume() {
        super.onResume()

        // Edit mode is off while the fragment is resumed and switched on in onPause.
        adapter.setEditMode(false)

        val event = when (tabType) {
            0 -> ""
            1 -> ""
            else -> ""
        }
        AppUtils.logFirebaseEvent(
            getHostActivity(),
            EventName.PV,
            event
        )
    }

    override fun onPause() {
        super.onPause()
        adapter.setEditMode(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated. RecentStore's listener is nulled even when
        // this fragment did not set it.
        StickerRepository.getInstance().listeners.remove(this)
        RecentStore.setListener(null)
    }


    /**
     * Only a selection of position 0 triggers a full reload and redraw; deselection and other
     * positions are ignored.
     */
    override fun onTabSelected(position: Int, selected: Boolean) {
        if (position == 0) {
            if (selected) {
                loadItems()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Becoming visible adds recents on top of the current list without rebuilding it, then redraws
     * everything.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            insertRecentItems()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Scans the visible positions and rebinds only the first header-type row it finds; if no
     * header is visible, nothing is notified.
     */
    fun refreshVisibleItem() {
        var i = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        while (i <= last) {
            val itemViewType = adapter.getItemViewType(i)
            if (itemViewType == adapter.typeHeader) {
                adapter.notifyItemChanged(i, null)
                break
            }
            i++
        }
    }


    override fun onItemClick(item: SectionItem) {
        // Clicks within 1000 ms of the last accepted one are dropped without updating
        // lastClickTime; e.g. last accepted at 10,000 and a new click at 10,600 is ignored.
        if (System.currentTimeMillis() - lastClickTime < 1000) return
        lastClickTime = System.currentTimeMillis()

        val config = item.config
        // A pack that comes from storage and has no stickers yet is unlocked; any other pack opens
        // its detail screen.
        if (config.fromStorage && config.items.isEmpty()) {
            // When offline, an error tip is shown and its retry unlocks the same item;
            // ErrorTipFragment checks the network again before calling onRetry.
            if (!NetworkUtils.isConnected(getHostActivity())) {
                val viewModel = getViewModel() as MainViewModel
                viewModel.showErrorTip(
                    getHostActivity(),
                    object : ErrorTipFragment.RetryListener {
                        override fun onRetry() {
                            MainViewModel.unlockSticker(getHostActivity(), item)
                        }
                    })
                return
            }
            // The event name is the pack-kind prefix plus the pack name, e.g. an animated pack
            // named Cats gives Gif_Cats.
            val event = if (config.animatedStickerPack) "Gif_" else "Sticker_"
            AppUtils.logFirebaseEvent(
                getHostActivity(),
                EventName.DownloadMaterial,
                event + config.name
            )

            MainViewModel.unlockSticker(getHostActivity(), item)
        } else {
            StickerDetailActivity.start(
                getHostActivity(),
                config,
                true
            )
        }
    }
}
