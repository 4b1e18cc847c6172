/*
 * Hosts a GIF browsing screen with a trending grid and a search-result grid, each three columns
 * wide and each fed by a LiveData in TenorViewModel. onCreate attaches the observers before the
 * first trending load is started, then builds both adapters and the toolbar, and registers a
 * connectivity receiver. When the network comes back, that receiver reloads the visible page if it
 * is still empty. Searches go through refreshSearch, which either replaces or appends results.
 * onResume and onPause share InterstitialAdPlacement's static listener: it is set while an ad is
 * loading and cleared on pause.
 */
package com.evlalor.emojigif.tenor

import callback.AdEventCallback
import app.ads3.InterstitialAdPlacement
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.tenor.ErrorViewHandler
import app.tenor.StaggeredIdleRefresh
import app.tenor.TenorAdapterSetup
import app.tenor.TenorCategoriesHandler
import app.tenor.TenorListSetup
import app.tenor.TenorPagingHandler
import app.tenor.TenorSearchClickHandler
import app.tenor.TenorSearchTextWatcher
import app.tenor.TenorShowErrorBottom
import app.fragment.ErrorType
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.evlalor.emojigif.R
import com.evlalor.emojigif.activity.BaseBindingActivity
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.databinding.ActivityTenorBinding
import com.evlalor.emojigif.tenor.model.MergeImage
import extension.click
import handlers.SearchResultHandler
import kotlinx.coroutines.launch
import common.NetworkUtils
import receiver.ConnectivityReceiver
import app.util2.ToastHelper
import app.util2.ViewUtils
import app.utils.AppUtils

class TenorActivity : BaseBindingActivity<ActivityTenorBinding, TenorViewModel>(), ConnectivityReceiver.Listener {
    private val tag: String = "TenorActivity"

    override val logTag: String = tag

    /**
     * Kept in a field so onNetworkStateChanged can check whether the trending grid has any models
     * yet.
     */
    var trendingAdapter: BindingAdapter? = null

    /**
     * Kept in a field for the same emptiness check on the search-result grid.
     */
    var searchAdapter: BindingAdapter? = null

    private var networkReceiver: ConnectivityReceiver? = null

    companion object {

        const val START_PAGE = 0

        //点击图片,下载图片
        internal fun TenorActivity.handleImageClick(mergeImage: MergeImage) {

            // Offline clicks show a bottom sheet carrying the clicked image and start no download,
            // and the page view is logged under its own name.
            if (!NetworkUtils.isConnected(this)) {
                AppUtils.logFirebaseEvent(this, EventName.PV, "NoNetworkPage")
                lifecycleScope.launch { TenorShowErrorBottom(this@handleImageClick, ErrorType.NETWORK, mergeImage).show() }
                return
            }

            AppUtils.logFirebaseEvent(this, EventName.TenorPageClick, "Trendingterms")

            // Only reached when connected. The download is given just the image's download URL.
            CommonViewModel.startDownload(this, mergeImage.downloadUrl)
        }

        /**
         * A new search (appendData false) clears the loaded flag and shows loading. An append
         * keeps the current list. A null or empty text falls back to the query last stored by the
         * view model.
         */
        internal fun TenorActivity.refreshSearch(text: String? = null, appendData: Boolean = false) {

            if (!appendData) {
                binding.pageSearchResult.loaded = false
                viewModel.showLoading(this)
            }
            // The callers trim the field text first, so a field holding only spaces arrives here
            // as "" and repeats the stored query.
            val query = text?.takeIf { it.isNotEmpty() } ?: viewModel.query
            viewModel.search(query, appendData)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        // The view model's LiveData fields are Lazy, so .value creates each MutableLiveData on
        // first access. The observers are attached before loadTrending below, so the first results
        // have an observer to go to.
        viewModel.homeData.value.observe(this, TenorCategoriesHandler(this, 0))
        viewModel.trendingData.value.observe(this, TenorPagingHandler(this, 0))
        viewModel.searchData.value.observe(this, SearchResultHandler(this))

        binding.pageTrending.onError(ErrorViewHandler(this, 0))

        binding.pageTrending.onRefresh {
            // The page index decides the mode: any index above 1 appends the next page, and the
            // first page replaces the list and resets the cursor in the view model.
            viewModel.loadTrending(index > 1)
        }

        binding.pageSearchResult.onRefresh {
            refreshSearch(binding.toolBar.etSearch.text.toString().trim(), index > 1)
        }

        // The hidden app bar marks the trending state, and the back and search buttons branch on
        // this flag.
        binding.appBarLayout.isGone = true

        loadTrending()

        with(binding.rvSearchResult) {
            grid(3, RecyclerView.VERTICAL)
            searchAdapter = setup(TenorAdapterSetup(this@TenorActivity))
            addOnScrollListener(StaggeredIdleRefresh())
        }


        with(binding.rvTrending) {
            grid(3, RecyclerView.VERTICAL)
            trendingAdapter = setup(TenorListSetup(this@TenorActivity))
            addOnScrollListener(StaggeredIdleRefresh())
        }

        // The pull-to-refresh and load-more gestures are switched off on both pages, so the user
        // cannot start the onRefresh handlers above by pulling.
        binding.pageTrending.setEnableRefresh(false)
        binding.pageTrending.setEnableLoadMore(false)
        binding.pageSearchResult.setEnableRefresh(false)
        binding.pageSearchResult.setEnableLoadMore(false)

        //toolbar 点击
        binding.toolBar.flBack.click {
            // Back first closes the search state by hiding the app bar again, and only a second
            // press, made while it is hidden, finishes the activity.
            if (binding.appBarLayout.isGone) {
                finish()
            } else {
                binding.appBarLayout.isGone = true
            }
        }

        // 等效于XML中的android:focusable="false"，使视图不可获得焦点。
        binding.toolBar.etSearch.setFocusable(View.NOT_FOCUSABLE)

        // 设置EditText光标不可见
        binding.toolBar.etSearch.isCursorVisible = false

        //获取焦点
        binding.toolBar.etSearch.click(TenorSearchClickHandler(this))


        //搜索点击
        binding.toolBar.ivSearch.click {

            // An empty query ignores the click in both states.
            val query = binding.toolBar.etSearch.text.toString().trim()
            if (query.isEmpty()) {
                return@click
            }

            // The first click with text only reveals the app bar, and no request is made. A later
            // click, made while the bar is shown, runs the search.
            if (binding.appBarLayout.isGone) {
                binding.appBarLayout.isGone = false
            } else {
                if (!NetworkUtils.isConnected(this@TenorActivity)) {
                    ToastHelper.Toast(resources.getString(R.string.network_obtain_failed))
                    return@click
                }
                refreshSearch()
            }
        }

        binding.toolBar.etSearch.addTextChangedListener(TenorSearchTextWatcher(this))

        // 初始化网络变化监听器
        networkReceiver = ConnectivityReceiver(this)

        // 注册广播接收器
        val intentFilter = IntentFilter()
        // The receiver is told of each connectivity change and calls onNetworkStateChanged.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // From API 33 (TIRAMISU) the flag-taking overload is used, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            @Suppress("DEPRECATION") registerReceiver(networkReceiver, intentFilter)
        }

        AppUtils.logFirebaseEvent(this, EventName.PV, "SearchPage")

    }

    // 处理网络状态变化
    override fun onNetworkStateChanged(connected: Boolean) {
        // A disconnect does nothing. A reconnect reloads only a visible page whose adapter is null
        // or has no models, and the trending check wins when both apply.
        if (connected) {
            // 判断是否在首页并且需要刷新数据
            if (binding.coorCategories.isShown && (trendingAdapter?.models.isNullOrEmpty())) {
                Log.i(tag, ": 自动刷新首页")
                loadTrending()
            }
            // 判断是否在搜索结果页面并且需要刷新数据
            else if (binding.pageSearchResult.isShown && (searchAdapter?.models.isNullOrEmpty())) {
                Log.i(tag, ": 自动搜索结果")
                refreshSearch(binding.toolBar.etSearch.text.toString().trim())
            }
        }
    }

    /**
     * Shows loading and then starts two requests, the category tags and the first trending page.
     * Their results arrive through the homeData and trendingData observers.
     */
    fun loadTrending() {
        viewModel.showLoading(this)
        viewModel.loadTagMenu()
        viewModel.loadTrending(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 确保注销广播以避免内存泄漏
        networkReceiver?.let {
            // The receiver is registered in onCreate, so it is unregistered here to match.
            unregisterReceiver(it)
        }
    }

    /**
     * Clearing the static listener means an ad that finishes loading after pause finds no callback
     * tied to this activity's views.
     */
    override fun onPause() {
        super.onPause()
        // 清理广告回调
        InterstitialAdPlacement.listener = null
    }

    override fun onResume() {
        super.onResume()
        // 检查广告是否已加载
        if (InterstitialAdPlacement.isLoaded()) {
            // A preloaded ad is shown at once, and the loading animation is hidden.
            InterstitialAdPlacement.showInto(this, binding.adLayout)
            ViewUtils.setVisibleOrGone(binding.lavAd, false)
            ViewUtils.setVisibleOrGone(binding.adLayout, true)
        } else {
            // The one-shot listener shows the ad when it loads and then clears itself. The loading
            // animation stays visible until then.
            InterstitialAdPlacement.listener = object : AdEventCallback() {
                override fun onAdLoaded(context: Context) {
                    InterstitialAdPlacement.showInto(this@TenorActivity, binding.adLayout)
                    InterstitialAdPlacement.listener = null

                    ViewUtils.setVisibleOrGone(binding.lavAd, false)
                    ViewUtils.setVisibleOrGone(binding.adLayout, true)
                }
            }
            // 显示loading
            InterstitialAdPlacement.load(this)

            ViewUtils.setVisibleOrGone(binding.lavAd, true)
            ViewUtils.setVisibleOrGone(binding.adLayout, false)
        }
    }
}
