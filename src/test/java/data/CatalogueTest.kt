/*
 * Drives the sticker repository and the home screens against a sticker server that each test
 * starts, with AppSettings.serverUrl pointed at it. Every test begins from DataTestSupport.reset
 * and registers a listener that appends each onRepositoryUpdated result to updates. A test
 * therefore waits on that list through idleUntil rather than on threads. The paths the server
 * records are counted to prove when the catalogue at /config was or wasn't fetched, and the
 * twelve-hour limit is checked by moving the stored lastUpdateConfigTime back. Other tests drive
 * the error tip's retry, a row tap in StickerListFragment, the hot tab's ordering and the pack
 * page's title strip.
 */
package data

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadManager
import app.fragment.DownloadingFragment
import app.fragment.ErrorTipFragment
import app.fragment.StickerListFragment
import app.fragment.StickerPackListFragment
import app.gallery.StickerGridAdapter
import app.gallery.StickerSectionAdapter
import app.sticker.pack.RecentStore
import app.gallery.SelectableTextAdapter
import app.model.SectionItem
import app.prefs.TabItem
import app.sticker.pack.TemplateConfig
import com.evlalor.emojigif.activity.LoadStickersCallback
import com.evlalor.emojigif.activity.StickerDetailActivity
import com.evlalor.emojigif.activity.StickerPackListActivity
import com.evlalor.emojigif.databinding.ActivityStickerPackListBinding
import com.evlalor.emojigif.vm.MainViewModel
import com.evlalor.emojigif.vm.StickerPackListViewModel
import emojigif.lovestickers.wasticker.gifsticker.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.prefs.PreferenceHelper
import repository.StickerRepository
import settings.AppSettings
import stickers.StickerServerStandIn
import java.time.Duration

/** The home sections (bundled packs and the remote catalogue), the error tip, a row tap. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * closes.
     */
    private val server = StickerServerStandIn().start()
    /**
     * This is a getter, so each use reads the singleton. The singleton outlives a single test,
     * which is why setUp resets it first.
     */
    private val repository get() = StickerRepository.getInstance()
    /**
     * Holds one entry per repository update, true for success, in arrival order.
     */
    private val updates = ArrayList<Boolean>()

    @Before
    fun setUp() {
        // reset clears the repository's listeners, so the listener added below is the only one.
        DataTestSupport.reset()
        AppSettings.serverUrl = server.url
        repository.listeners.add(object : StickerRepository.RepositoryListener {
            override fun onRepositoryUpdated(success: Boolean) {
                updates.add(success)
            }
        })
    }

    @After
    fun tearDown() = server.close()

    /**
     * Counts only exact /config paths; pack zips are recorded under their own paths.
     */
    private fun configRequests() = server.requests.count { it == "/config" }

    @Test
    fun offline_bundledPacksBecomeSections_andNothingIsFetched() {
        DataTestSupport.online(false)
        // Offline, loadData reports a single failed update, makes no /config request, and builds
        // its sections only from the bundled packs.
        repository.loadData()
        DataTestSupport.idleUntil { updates.isNotEmpty() }
        assertEquals(listOf(false), updates)
        assertEquals(0, configRequests())
        // The bundled sections come in the order basic_shapes, then warm_shapes.
        assertEquals(listOf("basic_shapes", "warm_shapes"), repository.sections.map { it.id })
        val hot = repository.sections[0].config
        // the pack fields the home tabs filter and sort on (isHot, hotOrder, orderInTab, stickerType, previews)
        assertTrue(hot.isHot)
        assertEquals(1, hot.hotOrder)
        assertEquals(1, hot.orderInTab)
        assertEquals(1, hot.type)
        assertEquals(listOf("square.webp", "wide.webp", "tall.webp", "plus.webp", "frame.webp"), hot.previewImages)
        assertFalse(repository.sections[1].config.isHot)
        // Bundled packs have fromStorage false. The remote pack in the next test has it true and
        // comes with no items.
        assertFalse(hot.fromStorage)
    }

    @Test
    fun catalogue_isFetchedCached_andNotFetchedAgainWithin12Hours() {
        // Without a call to online(false), the network recorded by reset stays active, so this
        // first load fetches /config once and appends the remote section 2 after the bundled ones.
        repository.loadData()
        DataTestSupport.idleUntil { updates.contains(true) }
        assertEquals(1, configRequests())
        val remote = repository.sections.last()
        assertEquals(listOf("basic_shapes", "warm_shapes", "2"), repository.sections.map { it.id })
        assertEquals("packs/2.zip", remote.downloadUrl)
        assertEquals(3, remote.count)
        // A catalogue pack arrives with no items; its download URL and sticker count come from the
        // catalogue.
        assertTrue(remote.config.fromStorage && remote.config.items.isEmpty())
        // The fetched catalogue is written to the app's private files under CONFIG_FILE_NAME.
        assertTrue(DataTestSupport.app.getFileStreamPath(StickerRepository.CONFIG_FILE_NAME).isFile)

        val prefs = PreferenceHelper.getPrefs(DataTestSupport.app)
        val fetched = prefs.getLong("lastUpdateConfigTime", 0)
        // The stored fetch time is moved 11 hours back. That is still inside 12 hours, so the next
        // load must not call the server again.
        prefs.edit().putLong("lastUpdateConfigTime", fetched - Duration.ofHours(11).toMillis()).apply()
        repository.loadData()
        // The test cannot tell whether this load posts an update. So it waits until requesting is
        // false, sleeps 200 ms so that any background request would reach the server, and idles
        // once more before counting.
        DataTestSupport.idleUntil { !repository.requesting.get() }
        Thread.sleep(200)
        DataTestSupport.idleUntil { true }
        assertEquals(1, configRequests())

        // 13 hours back crosses the 12-hour limit, so a second /config request follows. updates is
        // cleared first so that the wait below sees only this load's success.
        prefs.edit().putLong("lastUpdateConfigTime", fetched - Duration.ofHours(13).toMillis()).apply()
        updates.clear()
        repository.loadData()
        DataTestSupport.idleUntil { updates.contains(true) }
        assertEquals(2, configRequests())
    }

    @Test
    fun errorTip_retryReloadsTheCatalogue() {
        // A bare AppCompatActivity, created so that its fragment manager can host the tip.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        StickerPackListViewModel().showErrorTip(host, LoadStickersCallback())
        // The tip is found by its class name as tag, and fragment transactions run on the main
        // looper, so the test idles until the tag resolves.
        DataTestSupport.idleUntil { host.supportFragmentManager.findFragmentByTag(ErrorTipFragment::class.java.name) != null }
        val tip = host.supportFragmentManager.findFragmentByTag(ErrorTipFragment::class.java.name) as ErrorTipFragment
        // Retry is called directly on the listener the tip holds. It must reload the catalogue:
        // exactly one /config request, with the remote section last.
        tip.listener!!.onRetry()
        DataTestSupport.idleUntil { updates.contains(true) }
        assertEquals(1, configRequests())
        assertEquals("2", repository.sections.last().id)
    }

    @Test
    fun rowTap_opensBundledPack_downloadsRemotePack_offlineShowsTip() {
        // The catalogue is loaded first so that both a bundled section and the remote section
        // exist.
        repository.loadData()
        DataTestSupport.idleUntil { updates.contains(true) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // A fresh fragment for each tap. Its activity and view model are set by hand because it is
        // never added to the host.
        fun fragment() = StickerListFragment().apply {
            activity = host
            viewModel = MainViewModel()
        }
        val bundled = repository.sections.first { it.id == "basic_shapes" }
        val remote: SectionItem = repository.sections.first { it.id == "2" }

        // A tap on a bundled pack starts StickerDetailActivity without any download.
        fragment().onItemClick(bundled)
        // (the pack and the interstitial flag travel under the same hidden extra key "", so the flag is what arrives)
        assertEquals(StickerDetailActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        DataTestSupport.online(false)
        // Offline, a tap on the remote pack shows the error tip and records no download task for
        // 2.
        fragment().onItemClick(remote)
        DataTestSupport.idleUntil { host.supportFragmentManager.findFragmentByTag(ErrorTipFragment::class.java.name) != null }
        assertFalse(DownloadManager.getInstance().taskStates.containsKey("2"))

        DataTestSupport.online(true)
        val tip = host.supportFragmentManager.findFragmentByTag(ErrorTipFragment::class.java.name) as ErrorTipFragment
        // Back online, retry starts the download, so a task for 2 is present at once.
        tip.listener!!.onRetry()
        // Removing the DownloadingFragment listeners keeps the download's events from reaching
        // that fragment; the test then follows the task only through taskStates.
        DownloadManager.getInstance().listeners.removeAll { it is DownloadingFragment }
        assertTrue(DownloadManager.getInstance().taskStates.containsKey("2"))
        DataTestSupport.idleUntil { host.supportFragmentManager.findFragmentByTag(DownloadingFragment::class.java.name) != null }
        // After a finish the manager holds -1 as the task state, which DownloadTest also checks.
        DataTestSupport.idleUntil { DownloadManager.getInstance().taskStates["2"] == -1 }
        assertTrue(server.requests.contains("/packs/2.zip"))
    }

    @Test
    fun hotTab_keepsRecentsAboveTheSortedSections_andEachRowItsOwnAdapter() {
        // Hot, animated sections with a hotOrder. They are added in reverse order so that the tab
        // must sort them: early (1) before late (2).
        fun section(name: String, order: Int) = SectionItem().apply {
            config = TemplateConfig().apply { this.identifier = name; isHot = true; animatedStickerPack = true; hotOrder = order }
        }
        repository.sectionItems.addAll(listOf(section("late", 2), section("early", 1)))
        // The cast lets the test put a recent pack straight into the store's list. The finally
        // block clears it so that other tests start with no recents.
        val recents = RecentStore.getRecents() as MutableList<TemplateConfig>
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // onViewCreated stops at the binding lookup: the test gives the fragment the section adapter it makes there
        val fragment = StickerListFragment().apply { activity = host; viewModel = MainViewModel() }
        // Opens a private field of the fragment by reflection.
        fun field(name: String) = StickerListFragment::class.java.getDeclaredField(name).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val adapter = StickerSectionAdapter(host, field("items").get(fragment) as ArrayList<SectionItem>, null)
        field("adapter").set(fragment, adapter)
        fragment.loadItems()
        try {
            var notified = false
            // onChanged fires on notifyDataSetChanged; a range notification would not set the
            // flag.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() { notified = true }
            })
            // a recent pack arrives while the tab is away; it shows on top when the tab is seen again
            recents.add(section("recent", 5).config)
            fragment.onVisibilityChanged(true)
            assertTrue(notified)
            // Recent comes first whatever its hotOrder (5), then early (1), then late (2).
            assertEquals(listOf("recent", "early", "late"), adapter.items.map { it.config.identifier })
            // and stays on top when the tab reloads
            fragment.loadItems()
            assertEquals(listOf("recent", "early", "late"), adapter.items.map { it.config.identifier })

            // rows bound out of order keep their own adapters; a row that becomes selected gets a playing one
            val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
            // Three holders are bound in the order 1, 0, 2 and then 1 again. boundAdapters must
            // end up indexed by position, each holding the template of its own item.
            val rows = (0..2).map { adapter.onCreateViewHolder(list, 0) }
            for (i in listOf(1, 0, 2, 1)) adapter.onBindViewHolder(rows[i], i)
            assertEquals(adapter.items.map { it.template }, adapter.boundAdapters.map { it.item })
            // Marking position 0 as selected and binding it again must make that row's adapter
            // autoPlay.
            adapter.selectedPositions.add(0)
            adapter.onBindViewHolder(rows[0], 0)
            assertTrue(adapter.boundAdapters[0].autoPlay)
        } finally {
            recents.clear()
        }

        // a pack page opened for a name the repository doesn't hold still resumes
        StickerPackListFragment().apply {
            // No pack matches and the adapter is empty; onResume must still return without
            // throwing.
            activity = host
            this.adapter = StickerGridAdapter(host, ArrayList(), false, false)
        }.onResume()
    }

    @Test
    fun titleStripClick_switchesThePage() {
        // One pack in the repository gives refreshTabs a tab of its own after the fixed hot,
        // animated and static tabs.
        repository.packs.add(TemplateConfig().apply {
            identifier = "shapes"
            localizedNames = hashMapOf("" to "Shapes")
        })
        // The activity is built but not created, so the test inflates the binding and builds the
        // tabs itself.
        val activity = Robolectric.buildActivity(StickerPackListActivity::class.java).get()
        activity.binding = ActivityStickerPackListBinding.inflate(activity.layoutInflater)
        activity.refreshTabs()
        val pager = activity.binding.viewPager
        // A four-page adapter, so page index 3 exists. Its pages take MATCH_PARENT (-1) in both
        // directions, filling the pager.
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(android.view.View(parent.context).apply {
                    layoutParams = android.view.ViewGroup.LayoutParams(-1, -1)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 4
        }
        // Four titles, the last one for the shapes pack. The activity itself is the click
        // listener.
        val titles = SelectableTextAdapter(
            R.layout.bj,
            arrayListOf(TabItem("", "hot"), TabItem("", "animated"), TabItem("", "static"), TabItem("shapes", "Shapes"))
        )
        titles.setOnItemClickListener(activity)
        val strip = RecyclerView(activity)
        strip.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        strip.adapter = titles
        // Measuring and laying out the strip at 2000 by 200 makes it create its item views, so a
        // fourth child exists. A click on that child must move the pager to page 3.
        strip.measure(android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY))
        strip.layout(0, 0, 2000, 200)
        strip.getChildAt(3).performClick()
        assertEquals(3, pager.currentItem)
    }
}
