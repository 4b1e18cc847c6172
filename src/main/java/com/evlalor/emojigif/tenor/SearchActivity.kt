/*
 * Drives a GIF search screen that holds a header list, a hint list and a three-column result grid,
 * each with its own BindingAdapter. Typed or passed-in queries go through submitSearch and
 * performSearch into SearchViewModel.fetchResults. Results, state and events come back on three
 * LiveData streams, each observed by a handler object that receives this activity. updateEmptyView
 * fills the page shown for empty or failed searches. A connectivity receiver reloads featured
 * content when the network returns, the query and result visibility survive recreation through the
 * saved instance state, and an interstitial ad is placed in the ad layout on resume.
 */
package com.evlalor.emojigif.tenor

import android.accounts.NetworkErrorException
import android.content.Context
import android.content.IntentFilter
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ads3.InterstitialAdPlacement
import api.ApiClient
import com.evlalor.emojigif.MyApp
import com.evlalor.emojigif.activity.BaseBindingActivity
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.ActivitySearchBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import common.NetworkUtils
import emojigif.lovestickers.wasticker.gifsticker.R
import app.model.SearchSection
import feed.TrendingCallback
import app.fragment.ErrorType
import app.tenor.SearchShowErrorBottom
import callback.AdEventCallback
import kotlinx.coroutines.launch
import receiver.ConnectivityReceiver
import paging.SearchPageListener
import app.prefs.PreferenceHelper
import app.resources.getString
import app.tenor.ErrorViewHandler
import app.tenor.RequestDateHandler
import app.tenor.SearchResultSetup
import app.tenor.SearchEditorActionListener
import app.tenor.SearchHeaderSetup
import app.tenor.SearchHintSetup
import app.tenor.SearchResultsUpdater
import search.SearchStateHandler
import app.tenor.SearchTextWatcher
import app.utils.AppUtils
import app.util2.ToastHelper
import app.util2.ViewUtils

class SearchActivity : BaseBindingActivity<ActivitySearchBinding, SearchViewModel>(), View.OnClickListener, ConnectivityReceiver.Listener {

    /**
     * Value of the launching intent's "text" extra, or empty when there is none; an empty value
     * makes onCreate and onNetworkStateChanged load featured content instead of searching.
     */
    var initialText = ""

    /**
     * Query most recently sent by performSearch; saved under "nowSearchText" and restored in
     * onCreate.
     */
    var currentSearchText = ""

    /**
     * Set by submitSearch only when the device is offline, instead of starting a search.
     */
    var pendingSearchText = ""

    lateinit var contentAdapter: BindingAdapter
    lateinit var hintAdapter: BindingAdapter
    lateinit var resultAdapter: BindingAdapter

    /**
     * Sections checked by onNetworkStateChanged: while any of them has mode 1, a reconnect does
     * not reload featured content.
     */
    val items = arrayListOf<SearchSection>()

    /**
     * Restored from the saved state; true means the result page was visible before recreation.
     */
    var showSearchResult = false

    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    var networkReceiver: ConnectivityReceiver? = null

    companion object {

        const val initialFlag = 0

        /**
         * Fills the error or empty page inside view according to e: null means a search with no
         * results, a NetworkErrorException gives the offline page, and any other error gives a
         * generic connection message with a retry button. Visibility is written only when it
         * differs from the current value.
         */
        fun updateEmptyView(activity: SearchActivity, e: Throwable?, view: ViewGroup) {
            val ivHeader = view.findViewById<ImageView>(R.id.he)!!
            val tvTitle = view.findViewById<TextView>(R.id.qz)!!
            val tvSubTitle = view.findViewById<TextView>(R.id.r0)!!
            val loadRetry = view.findViewById<TextView>(R.id.d6)!!

            when (e) {
                null -> {
                    tvSubTitle.apply { if (visibility != View.INVISIBLE) visibility = View.INVISIBLE }
                    loadRetry.apply { if (visibility != View.GONE) visibility = View.GONE }
                    ivHeader.setImageResource(R.drawable.i0)
                    tvTitle.text = getString(R.string.no_search_result)
                }
                is NetworkErrorException -> {
                    // Logs a page-view event, but only for the offline page.
                    AppUtils.logFirebaseEvent(activity, EventName.PV, "NoNetworkPage")
                    tvSubTitle.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                    loadRetry.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                    ivHeader.setImageResource(R.drawable.fj)
                    // The description holds the title and subtitle on separate lines: "A\nB" gives
                    // title A and subtitle B, while a single-line text leaves the subtitle to the
                    // retry fallback string.
                    val messages = getString(R.string.no_network_page_desc).split("\n")
                    tvTitle.text = messages.firstOrNull() ?: getString(R.string.error_connect_not_found)
                    tvSubTitle.text = messages.getOrNull(1) ?: getString(R.string.error_connect_retry)
                }
                else -> {
                    tvSubTitle.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                    loadRetry.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                    ivHeader.setImageResource(R.drawable.fi)
                    tvTitle.text = getString(R.string.error_connect_not_found)
                    tvSubTitle.text = getString(R.string.error_connect_retry)
                }
            }
        }

        /**
         * When offline, this shows the error sheet and returns before any loading state changes.
         * Load-more keeps the hint list and the current results, so it skips the loading
         * indicator.
         */
        fun performSearch(activity: SearchActivity, query: String? = null, isLoadMore: Boolean = false) {
            if (!NetworkUtils.isConnected(activity)) {
                activity.lifecycleScope.launch { SearchShowErrorBottom(activity, ErrorType.NETWORK, null).show() }
                return
            }

            if (!isLoadMore) {
                activity.binding.rvHint.apply { if (visibility != View.GONE) visibility = View.GONE }
                activity.binding.pageSearchResult.loaded = false
                activity.viewModel.showLoading(activity)
            }

            // A non-empty query becomes currentSearchText. Otherwise the view model's last query
            // is sent again, which is how a load-more call continues the same search.
            if (!query.isNullOrEmpty()) {
                activity.currentSearchText = query
                activity.viewModel.fetchResults(query, isLoadMore)
            } else {
                val model = activity.viewModel
                model.fetchResults(model.currentQuery, isLoadMore)
            }
        }
    }

    /**
     * On each touch-down outside the search box's visible area, hides the soft keyboard and clears
     * focus from the focused view. The event is then dispatched as usual, so the touch still
     * reaches its target.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            val outRect = Rect()
            binding.searchLayout.etSearch.getGlobalVisibleRect(outRect)
            if (focusedView != null && !outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(focusedView.windowToken, 0)
                focusedView.clearFocus()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Trending is reloaded only for a screen opened without initial text, and only while no item
     * has mode 1.
     */
    override fun onNetworkStateChanged(connected: Boolean) {
        if (connected && initialText.isEmpty()) {
            if (items.all { it.mode != 1 }) {
                ApiClient.instance().featured().enqueue(TrendingCallback(viewModel, 3))
            }
        }
    }

    override val logTag = "SearchActivity"

    /**
     * Blank input only shows a toast. Valid input is written back into the search box, recorded in
     * recent searches, and then either searched or shown as the offline page. The text is set
     * before trimming, so the box shows the query as typed.
     */
    fun submitSearch(query: String) {

        hideKeyboard()

        if (query.trim().isEmpty()) {
            ToastHelper.Toast(R.string.invalid_search)
            return
        }

        binding.searchLayout.etSearch.setText(query)

        val searchText = query.trim()
        if (!TextUtils.isEmpty(searchText)) {
            // Stores the new query first, followed by at most two earlier distinct ones
            val count = 2
            val separator = "!!@@\$\$"
            // Recent searches are stored as one string joined by the separator. Example: with
            // "a<sep>b<sep>c" stored and the new query "b", b is skipped and a and c are appended,
            // giving "b<sep>a<sep>c". With the new query "d", the result is "d<sep>a<sep>b" and c
            // is dropped.
            val recentSearch = PreferenceHelper.getPrefs(MyApp.getAppContext()).getString("RecentSearch", "")
            var updatedSearch = searchText
            if (!TextUtils.isEmpty(recentSearch)) {
                var i = 0
                val recentSearchArray = recentSearch!!.split(separator)
                for (key in recentSearchArray) {
                    if (searchText == key) {
                        continue
                    }
                    if (i == count) {
                        break
                    }
                    i++
                    updatedSearch = "$updatedSearch$separator${key}"
                }
                PreferenceHelper.getPrefs(MyApp.getAppContext()).edit().putString("RecentSearch", updatedSearch).apply()
            } else {
                PreferenceHelper.getPrefs(MyApp.getAppContext()).edit().putString("RecentSearch", searchText).apply()
            }
        }

        val isConnected = NetworkUtils.isConnected(this)

        // When offline, the query is kept and the result page is forced visible in its error state
        // with a NetworkErrorException. No request is made.
        if (!isConnected) {
            pendingSearchText = query
            binding.pageSearchResult.loaded = false
            binding.pageSearchResult.showError(NetworkErrorException())
            val pageSearchResult = binding.pageSearchResult
            if (pageSearchResult.visibility != View.VISIBLE) pageSearchResult.visibility = View.VISIBLE
            return
        } else {
            performSearch(this, query, false)
        }
    }

    /**
     * The back button finishes the screen; the search icon does nothing while the box is empty.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.searchLayout.flBack -> finish()
            binding.searchLayout.ivSearch -> {
                if (binding.searchLayout.etSearch.text.toString().isEmpty()) return
                submitSearch(binding.searchLayout.etSearch.text.toString())
            }
        }
    }

    /**
     * The order matters: views, adapters, listeners and observers are set up first, then the
     * connectivity receiver is registered. Only after that does the screen either search the
     * intent text or load featured content and open the keyboard.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initialText = intent.getStringExtra("text") ?: ""

        ViewUtils.setClickListeners(this, binding.searchLayout.flBack, binding.searchLayout.ivSearch)

        binding.rvContent.apply {
            linear()
            contentAdapter = setup(SearchHeaderSetup(this@SearchActivity))
        }

        binding.rvHint.apply {
            linear()
            hintAdapter = setup(SearchHintSetup(this@SearchActivity))
        }

        binding.rvSearchResult.apply {
            // Search results are laid out in three vertical columns.
            grid(3, RecyclerView.VERTICAL)
            resultAdapter = setup(SearchResultSetup(this@SearchActivity))
        }

        binding.pageSearchResult.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }

        binding.searchLayout.etSearch.addTextChangedListener(SearchTextWatcher(this))

        binding.pageSearchResult.onRefresh(SearchPageListener(this, 1))

        binding.searchLayout.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))

        binding.pageSearchResult.onError(ErrorViewHandler(this, 2))

        // Each value yields the MutableLiveData held by the view model's lazy property. Every
        // observer is bound to this activity's lifecycle.
        viewModel.resultLiveData.value.observe(this, Observer(RequestDateHandler(this, 0)))
        viewModel.stateLiveData.value.observe(this, Observer(SearchStateHandler(this, 0)))
        viewModel.eventLiveData.value.observe(this, Observer(SearchResultsUpdater(this, 0)))

        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }

        val receiver = ConnectivityReceiver(this)
        networkReceiver = receiver

        // The overload that takes an export flag exists only from API 33, so older versions
        // register without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, filter)

        // When the screen opens with text, the header list is hidden and that text is searched at
        // once.
        if (initialText.isNotEmpty()) {
            binding.rvContent.apply { if (visibility != View.GONE) visibility = View.GONE }
            submitSearch(initialText)
        } else {
            ApiClient.instance().featured().enqueue(TrendingCallback(viewModel, 3))
            binding.searchLayout.etSearch.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                binding.searchLayout.etSearch,
                0,
            )
        }

        // This restore runs after the branch above. If results were visible before recreation, the
        // page is shown again and the saved query is fetched again as a fresh first page.
        savedInstanceState?.let {
            showSearchResult = it.getBoolean("showSearchResult")
            currentSearchText = it.getString("nowSearchText") ?: ""
            if (showSearchResult) {
                binding.pageSearchResult.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
                viewModel.fetchResults(currentSearchText, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        networkReceiver?.let { unregisterReceiver(it) }
    }

    override fun onPause() {
        super.onPause()
        // Removes the ad listener so that an ad finishing its load while the screen is paused is
        // not shown into it. onResume installs a new listener.
        InterstitialAdPlacement.listener = null
    }

    /**
     * If an interstitial ad is already loaded, it is shown in adLayout and the lavAd view is
     * hidden. Otherwise lavAd stays visible while a load starts, and the listener swaps the two
     * views once the ad arrives, then clears itself.
     */
    override fun onResume() {
        super.onResume()
        if (InterstitialAdPlacement.isLoaded()) {
            InterstitialAdPlacement.showInto(this, binding.adLayout)
            ViewUtils.setVisibleOrGone(binding.lavAd, false)
            ViewUtils.setVisibleOrGone(binding.adLayout, true)
        } else {
            InterstitialAdPlacement.listener = object : AdEventCallback() {
                override fun onAdLoaded(context: Context) {
                    InterstitialAdPlacement.showInto(this@SearchActivity, binding.adLayout)
                    InterstitialAdPlacement.listener = null
                    ViewUtils.setVisibleOrGone(binding.lavAd, false)
                    ViewUtils.setVisibleOrGone(binding.adLayout, true)
                }
            }
            InterstitialAdPlacement.load(this)
            ViewUtils.setVisibleOrGone(binding.lavAd, true)
            ViewUtils.setVisibleOrGone(binding.adLayout, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("nowSearchText", currentSearchText)
        // Records whether results were visible, so onCreate knows whether to fetch them again.
        outState.putBoolean("showSearchResult", binding.pageSearchResult.visibility == View.VISIBLE)
    }

    /**
     * Clears focus first, then hides the keyboard through the application window token.
     * HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
     */
    fun hideKeyboard() {
        binding.searchLayout.etSearch.clearFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.searchLayout.etSearch.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
