/*
 * Shows a horizontal strip of tab titles above a ViewPager2. The first three pages are sticker
 * list pages, and each pack in the repository adds one more page after them. refreshTabs fills the
 * shared tabs list, and both the title adapter and the pager adapter read from it, so the two
 * adapters must be notified together whenever it changes. Selecting a page highlights its title
 * and scrolls the title strip, and clicking a title moves the pager. The activity registers itself
 * with the repository and, when offline at launch, with a connectivity receiver, and onDestroy
 * undoes both.
 */
package com.evlalor.emojigif.activity

import app.gallery.SelectableTextAdapter
import app.gallery.SpacingDecoration
import app.ads3.AdLoadException
import app.ads3.BannerAdPlacement
import ads.InitCallback
import app.ads3.InterstitialAdPlacement
import app.ads3.RewardedAdPlacement
import app.ads3.AdManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.JsonReader
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import core.AssetReader
import callback.AdEventCallback
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.ActivityStickerPackListBinding
import com.evlalor.emojigif.vm.StickerPackListViewModel
import core.DensityUtils
import core.Logger
import common.NetworkUtils
import emojigif.lovestickers.wasticker.gifsticker.R
import ui.BusEvent
import app.fragment.BaseViewBindingFragment
import app.fragment.DownloadingFragment
import app.fragment.ErrorTipFragment
import app.fragment.FragmentUtils
import app.fragment.FragmentVisibility
import app.fragment.StickerListFragment
import app.fragment.StickerPackListFragment
import app.fragment.StickerPreviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.sticker.GlobalLayoutListener
import app.ui.sticker.AdInspectorClickListener
import app.ui.sticker.StickerTouchListener
import app.prefs.AppFlags
import app.prefs.TabItem
import receiver.ConnectivityReceiver
import repository.StickerRepository
import com.evlalor.emojigif.stickerData.StickerContentProvider
import app.sticker.pack.StickerPackListParser
import app.diagnostics.StringUtils
import app.utils.AppUtils
import app.tasks.ActionTask
import app.util2.FloatAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.CoroutineStart
import app.util2.LanguageManager
import app.util2.ViewUtils
import java.io.StringReader
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class StickerPackListActivity :
    BaseBindingActivity<ActivityStickerPackListBinding, StickerPackListViewModel>(),
    OnItemClickListener,
    StickerRepository.RepositoryListener,
    ConnectivityReceiver.Listener {

    private lateinit var pagerAdapter: FragmentStateAdapter
    private lateinit var titleAdapter: SelectableTextAdapter
    /**
     * Backing list shared by the title adapter and the pager adapter, so title position i is also
     * pager page i. The three fixed entries come first, then one entry for each non-null pack.
     */
    private val tabs = arrayListOf<TabItem>()
    private lateinit var titleLayoutManager: LinearLayoutManager

    private var connectivityReceiver: ConnectivityReceiver? = null

    /**
     * While true, the delayed hide job leaves the search bar where it is.
     */
    var searchFocused = false
    /**
     * Offset handed to hideSearch when the delayed job fires. It starts at 0 and is only read in
     * this class.
     */
    var searchTargetX = 0

    // Touch start, used to decide whether the pager takes the swipe
    private var downX = 0f
    private var downY = 0f

    companion object {
        /**
         * Pages START_INDEX to START_INDEX + 2 get a StickerListFragment, and every later page
         * gets a StickerPackListFragment.
         */
        private const val START_INDEX = 0
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Analytics
        val name = tabs[position].name
        // Upper-cases the first character, so a name "abc" is logged as "Abc". The name must not
        // be empty, or substring(0, 1) throws.
        val value = name.substring(0, 1).uppercase() + name.substring(1)
        AppUtils.logFirebaseEvent(this, EventName.HomeClick, value)
        // Jumps without animation. onPageSelected then moves the title highlight, so the highlight
        // is not changed here.
        binding.viewPager.setCurrentItem(position, false)
    }

    /**
     * Keeps the title strip in step with the pager and refreshes the visible page once a swipe
     * settles.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(index: Int) {
            // On the first page, only the StickerListFragment whose tabType is 0 is refreshed. The
            // loop stops at the first match.
            if (index == START_INDEX) {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment !is StickerListFragment)
                        continue

                    if (fragment.tabType == START_INDEX) {
                        fragment.refreshVisibleItem()
                        break
                    }
                }
            }

            val firstItem = titleLayoutManager.findFirstVisibleItemPosition()
            val lastItem = titleLayoutManager.findLastVisibleItemPosition()

            val selectedIndex = titleAdapter.selectedIndex
            val scrollPosition: Int
            // Keeps about two titles of context beside the new one. Example with 10 tabs, titles 2
            // to 5 visible, and 3 selected: moving to 2 hits index <= firstItem and scrolls to
            // max(0, 0) = 0. Moving to 9 falls to the last branch and scrolls to min(11, 9) = 9.
            if (lastItem <= index && index < selectedIndex) {
                scrollPosition = min(index + 2, tabs.size - 1)
            } else if (index <= firstItem) {
                scrollPosition = max(index - 2, 0)
            } else {
                scrollPosition = min(index + 2, tabs.size - 1)
            }

            binding.rvTitle.smoothScrollToPosition(scrollPosition)
            // The new selection is stored only after the branch above, because the first condition
            // compares against the old selectedIndex.
            titleAdapter.selectedIndex = index
            titleAdapter.notifyDataSetChanged()
        }

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    supportFragmentManager.fragments.size
                }

                // After a swipe settles, finds the fragment for the selected title. A list page
                // matches by tabType, and a pack page matches by packName against the tab's name.
                // Only the first match is refreshed.
                ViewPager2.SCROLL_STATE_IDLE -> {
                    for (fragment in supportFragmentManager.fragments) {
                        if (fragment is StickerListFragment &&
                            fragment.tabType == titleAdapter.selectedIndex
                        ) {
                            fragment.refreshVisibleItem()
                            break
                        }
                        if (fragment is StickerPackListFragment &&
                            fragment.packName == tabs[titleAdapter.selectedIndex].name
                        ) {
                            val visibleStart = fragment.layoutManager.findFirstVisibleItemPosition()
                            val visibleEnd = fragment.layoutManager.findLastVisibleItemPosition()

                            // Refresh the first visible item of view type 1
                            for (position in visibleStart..visibleEnd) {
                                val itemType = fragment.adapter.getItemViewType(position)
                                if (itemType == 1) {
                                    fragment.adapter.notifyItemChanged(position, null)
                                    break
                                }
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    // Slides the search bar aside after 5 seconds unless it is being touched
    var hideJob: Job = lifecycleScope.launch(start = CoroutineStart.LAZY) {
        // The job is LAZY, so the delay starts only when onCreate calls hideJob.start(). Because
        // it runs in lifecycleScope, it is cancelled if the activity is destroyed first.
        delay(5000L)
        if (!searchFocused) {
            hideSearch(searchTargetX)
        }
    }

    /**
     * Animates from 0 to the offset, whatever the current translation is, and skips the animation
     * when the bar already sits at the target.
     */
    fun hideSearch(offset: Int) {
        val target = offset.toFloat()
        if (binding.layoutSearch.translationX != target) {
            Logger.d(logTag, StringUtils.decodeText("", ""))
            FloatAnimator.animateProperty(binding.layoutSearch, 0f, target)
        }
    }

    /**
     * Runs the reverse animation, from offset back to 0, and only when the bar is not already at
     * 0.
     */
    fun showSearch(offset: Int) {
        if (binding.layoutSearch.translationX != 0f) {
            Logger.d(logTag, StringUtils.decodeText("", ""))
            FloatAnimator.animateProperty(binding.layoutSearch, offset.toFloat(), 0f)
        }
    }

    /**
     * Locks the swipe direction for each gesture. A move of 30px horizontally and 5px vertically
     * enables pager swiping. A move of 4px horizontally and 20px vertically disables it, so
     * vertical scrolling is not taken by the pager. Moves within 10px on both axes leave the
     * setting unchanged. Every event is still passed on to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
        } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            val deltaX = abs(event.x - downX)
            val deltaY = abs(event.y - downY)
            if (deltaX > deltaY && deltaX > 10f) {
                binding.viewPager.isUserInputEnabled = true
            } else if (deltaY > deltaX && deltaY > 10f) {
                binding.viewPager.isUserInputEnabled = false
            }
        } else if (event != null && event.action == MotionEvent.ACTION_UP) {
            downX = 0f
            downY = 0f
            // Lifting the finger always re-enables swiping, so a vertical gesture does not leave
            // the pager locked.
            binding.viewPager.isUserInputEnabled = true
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.logAdEvent(this, StringUtils.decodeText("", ""))
        binding.tvTitle.setOnClickListener(AdInspectorClickListener(this))

        // Applies only when the splash ad was not shown. A rewarded ad that is still loading is
        // just reported, while one that is already loaded is reported and then shown.
        if (!AppFlags.splashAdShown) {
            val rewarded = RewardedAdPlacement
            if (rewarded.loading) {
                AppUtils.logAdEvent(this, StringUtils.decodeText("", ""))
                val message = StringUtils.decodeText("", "")
                app.util2.AppUtils.reportException(AdLoadException(message))
            } else if (rewarded.isLoaded()) {
                AppUtils.logAdEvent(this, StringUtils.decodeText("", ""))
                val message = StringUtils.decodeText("", "")
                app.util2.AppUtils.reportException(AdLoadException(message))
                rewarded.show(this)
            }
        }

        // The receiver is registered only when the device is offline at launch, and the error tip
        // with a retry action is shown at the same time.
        if (!NetworkUtils.isConnected(this)) {
            // Register receiver
            val filter = IntentFilter()
            filter.addAction(StringUtils.decodeText("", ""))
            val receiver = ConnectivityReceiver(this)
            // Kept so onDestroy can unregister it. It stays null when the device was online at
            // launch.
            this.connectivityReceiver = receiver

            // The overload that takes an export flag exists from API 33 onward, so older versions
            // use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }
            viewModel.showErrorTip(this, LoadStickersCallback())
        }

        // Runs outside the activity lifecycle on the IO dispatcher. Any parse failure is only
        // logged and leaves StickerContentProvider.templates unchanged. The use block closes the
        // JsonReader either way.
        CoroutineScope(Dispatchers.IO).launch {
            val context: Context = this@StickerPackListActivity
            try {
                val json = AssetReader.readAsset(context.assets, StringUtils.decodeText("", ""))
                val list = JsonReader(StringReader(json)).use { reader ->
                    StickerPackListParser.parseStickerPacks(reader)
                }
                StickerContentProvider.templates = list
            } catch (e: Exception) {
                Logger.e(logTag, "res/contents file has some issues: " + e.message)
            }
        }

        // Must run before the adapters are created, since both read tabs for their item counts.
        refreshTabs()

        // Setup title tab
        titleAdapter = SelectableTextAdapter(R.layout.bj, tabs)
        titleLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTitle.layoutManager = titleLayoutManager
        // Adds an 8dp gap between titles, converted to pixels for this screen.
        val spacingSize = DensityUtils.dpToPx(this@StickerPackListActivity, 8f)
        binding.rvTitle.addItemDecoration(SpacingDecoration(spacingSize))
        binding.rvTitle.adapter = titleAdapter
        titleAdapter.setOnItemClickListener(this)

        val supportFragmentManager: FragmentManager = this@StickerPackListActivity.supportFragmentManager
        val lifecycle: Lifecycle = this@StickerPackListActivity.lifecycle
        pagerAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            // The page count follows tabs.size, so the pager must be notified whenever refreshTabs
            // changes the list.
            override fun getItemCount(): Int {
                return tabs.size
            }

            // Each list page gets its position as an int argument. Each pack page gets its tab's
            // name as a string argument, and onPageScrollStateChanged later matches packName
            // against that name.
            override fun createFragment(position: Int): BaseViewBindingFragment<*, *, *> = when (position) {
                START_INDEX -> {
                    StickerListFragment().apply {
                        this.arguments = Bundle().apply {
                            putInt(StringUtils.decodeText("", ""), position)
                        }
                    }
                }

                START_INDEX + 1 -> {
                    StickerListFragment().apply {
                        this.arguments = Bundle().apply {
                            putInt(StringUtils.decodeText("", ""), position)
                        }
                    }
                }

                START_INDEX + 2 -> {
                    StickerListFragment().apply {
                        this.arguments = Bundle().apply {
                            putInt(StringUtils.decodeText("", ""), position)
                        }
                    }
                }

                else -> {
                    StickerPackListFragment().apply {
                        this.arguments = Bundle().apply {
                            putString(StringUtils.decodeText("", ""), tabs[position].name)
                        }
                    }
                }
            }

        }

        binding.viewPager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so from the first page
        // all three list pages stay created.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        val listeners = StickerRepository.getInstance().listeners
        // The contains check stops this activity from being registered twice. onDestroy removes it
        // again.
        if (!listeners.contains(this)) listeners.add(this)


        // Without consent yet, a callback is parked instead. When it fires, it clears itself
        // before initializing ads with this activity.
        if (DummyActivity.consentObtained) {
            AdManager.initialize(this, null)
        } else {
            AdManager.pendingCallback = object : InitCallback {
                override fun onReady() {
                    AdManager.pendingCallback = null
                    AdManager.initialize(this@StickerPackListActivity, null)
                }

            }
        }

        // In night mode, both search backgrounds are swapped and the search icon is mirrored
        // horizontally.
        if (DensityUtils.isNightMode(this)) {
            binding.layoutSearch.setBackgroundResource(R.drawable.gk)
            binding.llSearch.setBackgroundResource(R.drawable.gm)
            binding.ivSearch.scaleX = -1f
        }

        // The same 13dp height, in pixels, is passed to both the layout listener and the touch
        // listener of the search bar.
        val searchHeight = DensityUtils.dpToPx(this, 13f)
        binding.tvSearch.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, searchHeight))

        binding.layoutSearch.setOnTouchListener(StickerTouchListener(this, searchHeight))

        hideJob.start()

    }

    /**
     * Undoes the registrations made in onCreate: the repository listener, the page callback and,
     * if one was registered, the connectivity receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        StickerRepository.getInstance().listeners.remove(this)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)

        connectivityReceiver?.let { connectivityReceiver ->
            unregisterReceiver(connectivityReceiver)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener means a banner that finishes loading while paused is not placed
        // until onResume runs again.
        BannerAdPlacement.listener = null
    }

    override fun onResume() {
        super.onResume()
        // An interstitial load is started on every resume unless ads are disabled.
        if (!AdManager.isAdDisabled()) {
            InterstitialAdPlacement.load(this)
        }

        val banner = BannerAdPlacement
        // If the banner is already loaded, it is placed and the loading animation is hidden.
        // Otherwise the animation is shown and a one-shot listener is set up, which places the
        // banner, clears itself and hides the animation once loading ends.
        if (banner.isLoaded()) {
            banner.showInto(this, binding.appAdLayoutBanner)
            ViewUtils.setVisibleOrGone(binding.lavAd, false)
        } else {
            banner.listener = object : AdEventCallback() {
                override fun onAdLoaded(context: Context) {
                    BannerAdPlacement.showInto(this@StickerPackListActivity, binding.appAdLayoutBanner)
                    BannerAdPlacement.listener = null
                    ViewUtils.setVisibleOrGone(binding.lavAd, false)
                }
            }
            banner.load(this)
            ViewUtils.setVisibleOrGone(binding.lavAd, true)
        }
    }

    /**
     * Back closes layers in a fixed order: first the preview, then the error tip. While the
     * downloading fragment is shown, back is ignored completely. Next exitHelper may take the
     * press, and only then does the default behaviour run.
     */
    override fun onBackPressed() {
        if (FragmentVisibility.isFragmentShown(this, StickerPreviewFragment::class.java)) {
            FragmentUtils.removeFragment(this, StickerPreviewFragment::class.java)
            return
        }

        if (FragmentVisibility.isFragmentShown(this, ErrorTipFragment::class.java)) {
            FragmentUtils.removeFragment(this, ErrorTipFragment::class.java)
            return
        }

        if (FragmentVisibility.isFragmentShown(this, DownloadingFragment::class.java)) {
            return
        }

        if (exitHelper.handleBackPress(this)) {
            Logger.d(logTag, StringUtils.decodeText("", ""))
            return
        }

        super.onBackPressed()
    }

    /**
     * A successful update that leaves sections or packs empty starts another load. A failed update
     * does nothing, and tabs are not rebuilt here.
     */
    override fun onRepositoryUpdated(success: Boolean) {
        if (success) {
            if (StickerRepository.getInstance().sections.isEmpty() || StickerRepository.getInstance().packs.isEmpty()) {
                val repository = StickerRepository.getInstance()
                AsyncTask.SERIAL_EXECUTOR.execute { repository.loadData() }
            }
        }
    }

    override fun onChanged(event: BusEvent) {
    }

    override val logTag: String get() {
        return StringUtils.decodeText("", "")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onTabSelected(index: Int, isResume: Boolean) {
        if (index == 1 && isResume) {
            refreshTabs()
            titleAdapter.notifyDataSetChanged()
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds tabs from scratch: three fixed titles first, then one tab for each non-null pack.
     */
    fun refreshTabs() {
        tabs.clear()
        tabs.add(TabItem(StringUtils.decodeText("", ""), getString(R.string.tab_hot)))
        tabs.add(TabItem(StringUtils.decodeText("", ""), getString(R.string.tab_animated)))
        tabs.add(TabItem(StringUtils.decodeText("", ""), getString(R.string.tab_static)))

        val packs = StickerRepository.getInstance().packs
        // With no packs yet, only the three fixed tabs exist and a load is started. The pack tabs
        // appear on a later call to refreshTabs.
        if (packs.isEmpty()) {
            val repository = StickerRepository.getInstance()
            // The serial executor runs loads one after another, in the order they were queued.
            AsyncTask.SERIAL_EXECUTOR.execute { repository.loadData() }
        } else {
            // Update data for pack
            packs.forEach { pack ->
                pack ?: return@forEach
                // Looks up the title for the current language tag. If that title is null or empty,
                // the fallback key's entry is used. If both are missing, fallbackName becomes
                // null.
                var title = pack.localizedNames[LanguageManager.getLanguageTag(this)]
                if (TextUtils.isEmpty(title)) {
                    title = pack.localizedNames[StringUtils.decodeText("", "")]
                }
                // Writes the chosen title back into the repository's pack object, so other readers
                // of the pack see it too.
                pack.fallbackName = title

                tabs.add(TabItem(pack.identifier, pack.fallbackName))
            }
        }
    }
}
