/*
 * Shows the stickers of one pack in a three-column grid. onViewCreated takes the pack identifier
 * from its arguments, finds the first repository pack with that identifier, and gives the adapter
 * a new list holding that pack's stickers. Items of view type 1 span the whole row. The adapter's
 * visible range follows the grid whenever scrolling stops, and its idle flag follows onResume and
 * onPause. Position callbacks are debounced to 500 ms and then submitted along with the pack, and
 * pending adapter handler work is dropped in onDestroyView.
 */
package app.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.StickerGridAdapter
import repository.StickerRepository
import app.sticker.pack.Sticker
import app.sticker.pack.TemplateConfig
import app.utils.AppUtils
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.FragmentStickerPackListBinding
import com.evlalor.emojigif.vm.BaseViewModel
import com.evlalor.emojigif.vm.StickerPackListViewModel
import ui.BusEvent

class StickerPackListFragment : BaseViewBindingFragment<FragmentStickerPackListBinding, StickerPackListViewModel, BusEvent>(), StickerGridAdapter.PositionListener {
    lateinit var layoutManager: GridLayoutManager
    lateinit var adapter: StickerGridAdapter

    /**
     * Stays a default TemplateConfig when no pack matches; the grid is then empty, and logging and
     * submit use this default.
     */
    private var stickerPack = TemplateConfig()
    var packName = ""
    private var lastClickTime: Long = 0

    override fun onResume() {
        super.onResume()
        adapter.setIdle(false)

        // The page-view name comes from the localized-names map when that map exists, otherwise
        // from the pack name; a pack named Cats gives CatsPage.
        val localizedNames = stickerPack.localizedNames
        var prefix: String? = null
        if (localizedNames != null) {
            prefix = localizedNames.get("")
        } else {
            prefix = stickerPack.name
        }

        val event = prefix + "Page"
        AppUtils.logFirebaseEvent(
            getHostActivity(),
            EventName.PV,
            event
        )
    }

    override fun onPause() {
        super.onPause()
        adapter.setIdle(true)
    }

    override fun getLogTag(): String {
        return ""
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        layoutManager = GridLayoutManager(context, 3)
        binding.rvStickerPack.setLayoutManager(layoutManager)

        val args = getArguments()
        // Falls back to a blank name when there are no arguments or the key is absent.
        packName = if (args != null) args.getString("") ?: "" else ""

        val items = ArrayList<Sticker>()
        // The first pack whose identifier equals packName wins, and break stops the scan there.
        for (config in StickerRepository.getInstance().getPacks()) {
            if (TextUtils.equals(
                    packName,
                    config.identifier
                )
            ) {
                stickerPack = config
                items.addAll(config.items)
                break
            }
        }
        adapter = StickerGridAdapter(
            getHostActivity(),
            items,
            false,
            false
        )
        binding.rvStickerPack.setAdapter(adapter)
        adapter.listener = this

        // View type 1 spans the full row
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            public override fun getSpanSize(position: Int): Int {
                // A type-1 item takes all 3 spans and sits alone on its row; every other item
                // takes 1, so three of them share a row.
                return if (adapter.getItemViewType(position) == 1) 3 else 1
            }
        })

        binding.rvStickerPack.setItemAnimator(null)

        // Seeds the visible range with positions 0 to 15 before any idle scroll has reported the
        // real range.
        adapter.updateVisibleRange(0, 15)
        binding.rvStickerPack.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        val first = layoutManager.findFirstVisibleItemPosition()
                        val last = layoutManager.findLastVisibleItemPosition()

                        adapter.updateVisibleRange(first, last)
                    }
                }
            })
    }

    override fun onEvent(event: BusEvent) {
    }

    override fun onPositionChanged(position: Int) {
        // Callbacks within 500 ms of the last accepted one are ignored, and the timestamp is
        // refreshed only for accepted ones.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return
        }
        lastClickTime = System.currentTimeMillis()

        BaseViewModel.submit(getHostActivity(), position, stickerPack)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every callback and message queued on the adapter's handler, so none
        // of them run after the view is destroyed.
        adapter.handler.removeCallbacksAndMessages(null)
    }
}
