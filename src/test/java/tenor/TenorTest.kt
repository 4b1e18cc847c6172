/*
 * Tests the Tenor trending and search screens against the server started by TenorStandIn, which
 * setUp points AppSettings.gifServerUrl at. Responses arrive off the main thread, so values()
 * records every LiveData emission and await() keeps idling the main looper until a condition
 * holds, for up to ten seconds. After the failed create(), tenorScreen() and searchScreen() give
 * the activities their binding, view model and content view. searchScreen() also attaches the
 * adapters, text watcher, error handler and observers that the UI checks read. offline() switches
 * the shadow ConnectivityManager between no active network and a connected Wi-Fi network.
 */
package tenor

import android.accounts.NetworkErrorException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.fragment.ErrorBottomSheet
import app.fragment.StickerPreviewFragment
import app.model.SearchSection
import app.prefs.PreferenceHelper
import app.tenor.DownloadClickListener
import app.tenor.ErrorViewHandler
import app.tenor.RequestDateHandler
import app.tenor.SearchResultSetup
import app.tenor.SearchAutocompleteCallback
import app.tenor.SearchHeaderSetup
import app.tenor.SearchHintSetup
import app.tenor.SearchResultsUpdater
import app.tenor.SearchTextWatcher
import app.tenor.TenorCategoriesHandler
import app.tenor.TenorListSetup
import app.tenor.TenorPagingHandler
import app.tenor.TenorSearchClickHandler
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.evlalor.emojigif.databinding.ActivitySearchBinding
import com.evlalor.emojigif.databinding.ActivityTenorBinding
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.SearchViewModel
import com.evlalor.emojigif.tenor.TenorActivity
import com.evlalor.emojigif.tenor.TenorViewModel
import com.evlalor.emojigif.tenor.model.AutocompleteResponse
import com.evlalor.emojigif.tenor.model.CategoriesTag
import com.evlalor.emojigif.tenor.model.MergeImage
import com.evlalor.emojigif.tenor.model.SearchItem
import emojigif.lovestickers.wasticker.gifsticker.R
import extension.click
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import receiver.ConnectivityReceiver
import settings.AppSettings
import java.time.Duration

/**
 * GIF search and trending against the Tenor stand-in (pages of 6). Both screens stop in BaseBindingActivity.init()
 * (the binding's static method has a hidden name), so each test builds the screen up to that stop, gives it its
 * binding and view model, and wires what onCreate wires after the stop.
 */
@RunWith(RobolectricTestRunner::class)
class TenorTest {
    /**
     * The page size given here is why trending returns 6 and then 4 items, ten GIFs in all.
     */
    private val server = TenorStandIn(maxPage = 6).start()
    /**
     * A getter, so the Robolectric application is looked up at each use rather than when the test
     * instance is built.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppSettings.gifServerUrl = server.url
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun trendingLoadsFirstPageThenNextThroughPos() {
        val vm = TenorViewModel()
        val pages = values(vm.trendingData.value)
        // false loads the first page; the following true call asks for the next page from the
        // position the first response gave.
        vm.loadTrending(false)
        await { pages.size == 1 }
        vm.loadTrending(true)
        await { pages.size == 2 }
        // The second page holds 4 items; ten distinct URLs across both pages show that they do not
        // overlap.
        assertEquals(listOf(6 to false, 4 to true), pages.map { it.validCount to it.loadMore })
        val urls = pages.flatMap { page -> page.data.map { it.downloadUrl } }
        assertEquals(10, urls.distinct().size)
        assertTrue(urls.all { it.startsWith(server.url + "media/tinygif/") })
    }

    @Test
    fun categoriesLoadIntoTheStrip() {
        val activity = tenorScreen()
        val tags = values(activity.viewModel.homeData.value)
        // tenorScreen() wires no observer for homeData, so the handler is invoked by hand with the
        // last emission to fill the category strip.
        activity.viewModel.loadTagMenu()
        await { tags.isNotEmpty() }
        TenorCategoriesHandler(activity, 0).invoke(tags.last())
        val models = activity.binding.rvCategories.adapter.let { it as com.drake.brv.BindingAdapter }.models!!
        assertEquals(listOf("cat", "happy", "dance"), models.take(3).map { (it as CategoriesTag).searchterm })
        assertEquals(server.url + "media/tinygif/cat_happy.gif", (models[0] as CategoriesTag).image)
    }

    @Test
    fun searchFieldTapOpensSearchOrClearsTheQuery() {
        val activity = tenorScreen()
        val field = activity.binding.toolBar.etSearch
        // The first tap, on an empty field, starts SearchActivity with an empty text extra.
        field.click(TenorSearchClickHandler(activity)) // as onCreate wires it after the stop
        field.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name to "", started.component!!.className to started.getStringExtra("text"))

        // With text typed and results showing, the same tap clears the text and switches back to
        // the categories without starting anything.
        field.setText("cat")
        activity.binding.pageSearchResult.visibility = View.VISIBLE
        activity.binding.coorCategories.visibility = View.GONE
        field.performClick()
        assertEquals("", field.text.toString())
        assertEquals(View.GONE to View.VISIBLE, activity.binding.pageSearchResult.visibility to activity.binding.coorCategories.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun searchShowsOnlyMatchesAndEmptyStateOtherwise() {
        val activity = searchScreen()
        val results = values(activity.viewModel.resultLiveData.value)
        // Only names matching the query come back: "dog" yields dog_happy.gif and dog_run.gif.
        activity.viewModel.fetchResults("dog", false)
        await { results.size == 1 }
        val dogs = activity.resultAdapter.models!!.map { it as MergeImage }
        assertEquals(listOf("dog_happy.gif", "dog_run.gif"), dogs.map { it.downloadUrl.substringAfterLast('/') })
        // search asks for no media_filter: mediumgif is downloaded, nanogif shown
        assertTrue(dogs.all { it.downloadUrl.contains("/mediumgif/") && it.showUrl.contains("/nanogif/") })

        // An unmatched query and an empty query must both give zero results and the
        // no_search_result text. loaded is reset before each round, and each round waits for one
        // more emission, the 2nd and then the 3rd.
        for ((i, query) in listOf("zebra", "").withIndex()) {
            activity.binding.pageSearchResult.loaded = false
            activity.viewModel.fetchResults(query, false)
            await { results.size == 2 + i }
            assertEquals(0, activity.resultAdapter.models!!.size)
            assertEquals(app.getString(R.string.no_search_result), errorText(activity.binding.pageSearchResult, R.id.qz))
        }
    }

    @Test
    fun autocompleteAnswersTheQueryItWasSentFor() {
        val activity = searchScreen()
        val answers = values(activity.viewModel.stateLiveData.value)
        // Typing goes through SearchTextWatcher, and the answer carries the key it was requested
        // for, so a late answer can be matched to its query.
        activity.binding.searchLayout.etSearch.setText("go")
        await { answers.isNotEmpty() }
        val answer = answers.last() as AutocompleteResponse
        assertEquals("go" to listOf("good morning"), answer.key to answer.results)
        assertEquals(listOf("good morning"), activity.hintAdapter.models!!.map { (it as SearchItem).searchItemString.toString() })

        // a success whose body is not JSON (an error page) answers with no suggestions
        val call = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(retrofit2.Call::class.java)) { _, _, _ -> null }
        // The callback gets a proxy Call whose methods return null and a successful response whose
        // body is HTML rather than JSON.
        @Suppress("UNCHECKED_CAST")
        SearchAutocompleteCallback(activity.viewModel, "gon").onResponse(call as retrofit2.Call<okhttp3.ResponseBody>,
            retrofit2.Response.success(okhttp3.ResponseBody.create(null, "<html>busy</html>")))
        val empty = answers.last() as AutocompleteResponse
        assertEquals("gon" to listOf<String>(), empty.key to empty.results)
    }

    @Test
    fun fourthRecentSearchDropsTheOldest() {
        val activity = searchScreen()
        // After four submissions only the three newest are kept, newest first and joined by the
        // separator seen in the string, so "cat" drops out.
        for (query in listOf("cat", "dog", "love", "party")) activity.submitSearch(query)
        assertEquals("party!!@@\$\$love!!@@\$\$dog", PreferenceHelper.getPrefs(app).getString("RecentSearch", ""))

        // the sections come with the trending terms, as on a reconnect of a screen opened without text
        val events = values(activity.viewModel.eventLiveData.value)
        // A connectivity broadcast reloads the sections. The first holds the recent searches; the
        // second has mode 1 and starts with the trending term "cat".
        ConnectivityReceiver(activity).onReceive(activity, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        await { events.isNotEmpty() }
        val sections = activity.contentAdapter.models!!.map { it as SearchSection }
        assertEquals(listOf("party", "love", "dog"), sections[0].items)
        assertEquals(1 to "cat", sections[1].mode to sections[1].items[0])

        // the search icon runs the typed query
        activity.binding.searchLayout.etSearch.setText("owl")
        // The search icon submits the typed "owl", which goes to the front of the recent list, so
        // "dog" drops out, and the activity stays open.
        activity.onClick(activity.binding.searchLayout.ivSearch)
        assertTrue(!activity.isFinishing)
        assertEquals("owl!!@@\$\$party!!@@\$\$love", PreferenceHelper.getPrefs(app).getString("RecentSearch", ""))
    }

    @Test
    fun gifTapHandsTheGifToThePreviewAndOfflineTapOffersRetry() {
        val activity = searchScreen()
        // downloadUrl is copied from url, so both point at the mediumgif file the server holds.
        val gif = MergeImage(listOf(16, 16), 0.6, "", 0, server.url + "media/mediumgif/cat_happy.gif")
        gif.downloadUrl = gif.url
        val manager = activity.supportFragmentManager

        offline(true)
        // With no active network, the tap is expected to show ErrorBottomSheet and no preview.
        DownloadClickListener(activity, gif).invoke(View(activity))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = manager.findFragmentByTag(ErrorBottomSheet::class.java.name) as ErrorBottomSheet
        assertEquals(null, manager.findFragmentByTag(StickerPreviewFragment::class.java.name))

        // retry on the sheet (once online) runs the tap again: the GIF goes to the preview
        offline(false)
        // A view with id d6 is passed to the sheet's onClick; now online, the repeated tap puts
        // the GIF into StickerPreviewFragment.
        sheet.onClick(View(activity).apply { id = R.id.d6 })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.findFragmentByTag(StickerPreviewFragment::class.java.name) is StickerPreviewFragment)
    }

    @Test
    fun offlineTrendingShowsNoNetworkPageAndRetryReloads() {
        val activity = tenorScreen()
        // tenorScreen() leaves trending unwired, so its adapter, error handler and paging observer
        // are attached here.
        activity.trendingAdapter = activity.binding.rvTrending.grid(3).setup(TenorListSetup(activity))
        activity.binding.pageTrending.onError(ErrorViewHandler(activity, 0))
        val pages = values(activity.viewModel.trendingData.value)
        activity.viewModel.trendingData.value.observeForever(Observer(TenorPagingHandler(activity, 0)))

        offline(true)
        // A second server is started and closed at once, so the URL points at a closed port and
        // the request fails.
        AppSettings.gifServerUrl = TenorStandIn().start().also { it.close() }.url
        activity.viewModel.loadTrending(false)
        await { pages.size == 1 }
        // One second of virtual time lets delayed work on the main looper after the failure run
        // before the page text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // While offline, the failure is reported as NetworkErrorException, and the page shows only
        // the first line of no_network_page_desc.
        assertTrue(pages[0].throwable is NetworkErrorException)
        val page = activity.binding.pageTrending
        assertEquals(app.getString(R.string.no_network_page_desc).split("\n")[0], errorText(page, R.id.qz))

        offline(false)
        AppSettings.gifServerUrl = server.url
        // Clicking the page's d6 view reloads; with the working URL restored, a full page of 6
        // fills the adapter and the list is visible.
        page.findViewById<View>(R.id.d6)!!.performClick()
        await { pages.size == 2 }
        assertEquals(6, activity.trendingAdapter!!.models!!.size)
        assertEquals(View.VISIBLE, activity.binding.rvTrending.visibility)
    }

    @Test
    fun noNetworkPageAfterEmptyStateShowsItsRetryLine() {
        val activity = searchScreen()
        val errorView = View.inflate(activity, R.layout.fragment_error_bottom, null) as android.view.ViewGroup
        // Each pair shows the empty state (a null error) first and an error page over it; both
        // NetworkErrorException and IOException must leave view r0 visible.
        SearchActivity.updateEmptyView(activity, null, errorView)
        SearchActivity.updateEmptyView(activity, NetworkErrorException(), errorView)
        assertEquals(View.VISIBLE, errorView.findViewById<View>(R.id.r0)!!.visibility)
        // and so does the connection-error page
        SearchActivity.updateEmptyView(activity, null, errorView)
        SearchActivity.updateEmptyView(activity, java.io.IOException(), errorView)
        assertEquals(View.VISIBLE, errorView.findViewById<View>(R.id.r0)!!.visibility)
    }

    private fun tenorScreen(): TenorActivity {
        val controller = Robolectric.buildActivity(TenorActivity::class.java)
        // create() must throw, yet controller.get() still returns the activity, which then gets
        // its binding, a view model from ViewModelProvider and its content view.
        assertThrows(RuntimeException::class.java) { controller.create() }
        val activity = controller.get()
        activity.binding = ActivityTenorBinding.inflate(activity.layoutInflater)
        activity.viewModel = ViewModelProvider(activity)[TenorViewModel::class.java]
        activity.setContentView(activity.binding.root)
        return activity
    }

    private fun searchScreen(): SearchActivity {
        val controller = Robolectric.buildActivity(SearchActivity::class.java)
        assertThrows(RuntimeException::class.java) { controller.create() }
        val activity = controller.get()
        activity.binding = ActivitySearchBinding.inflate(activity.layoutInflater)
        activity.viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]
        activity.setContentView(activity.binding.root)
        // what onCreate wires after the stop
        activity.contentAdapter = activity.binding.rvContent.linear().setup(SearchHeaderSetup(activity))
        activity.hintAdapter = activity.binding.rvHint.linear().setup(SearchHintSetup(activity))
        activity.resultAdapter = activity.binding.rvSearchResult.grid(3).setup(SearchResultSetup(activity))
        activity.binding.searchLayout.etSearch.addTextChangedListener(SearchTextWatcher(activity))
        activity.binding.pageSearchResult.onError(ErrorViewHandler(activity, 2))
        // observeForever needs no lifecycle owner, so these observers fire although the activity
        // never reached STARTED.
        activity.viewModel.resultLiveData.value.observeForever(Observer(RequestDateHandler(activity, 0)))
        activity.viewModel.stateLiveData.value.observeForever(Observer(search.SearchStateHandler(activity, 0)))
        activity.viewModel.eventLiveData.value.observeForever(Observer(SearchResultsUpdater(activity, 0)))
        return activity
    }

    /**
     * A null active network reads as offline; otherwise a connected Wi-Fi NetworkInfo is
     * installed.
     */
    private fun offline(off: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(
            if (off) null else org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED
            )
        )
    }

    private fun errorText(page: View, id: Int): String = page.findViewById<TextView>(id)!!.text.toString()

    /**
     * observeForever also delivers a value the LiveData already holds when the observer registers,
     * so that value becomes the first list entry.
     */
    private fun <T> values(live: LiveData<T>): MutableList<T> {
        val list = mutableListOf<T>()
        live.observeForever { list.add(it) }
        return list
    }

    /**
     * Polls every 10 ms, idling the main looper each round so posted results are delivered, and
     * fails with "timed out" after ten seconds of wall time.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
