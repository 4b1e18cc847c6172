/*
 * Applies one trending result to TenorActivity. It runs as a suspend function, waiting 500 ms when
 * the result carries a NetworkErrorException. The paging state is finished first, then the adapter
 * models are replaced or appended. After that the page shows either the error state or content,
 * and a success event is logged for a non-empty first page.
 */
package app.tenor

import android.accounts.NetworkErrorException
import android.view.View
import app.utils.AppUtils
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.tenor.RequestDate
import com.evlalor.emojigif.tenor.TenorActivity
import kotlinx.coroutines.delay

internal suspend fun LoadTrendingCoroutine(requestData: RequestDate, tenorActivity: TenorActivity) {
    if (requestData.loadMore) {
        if (requestData.throwable !is NetworkErrorException) {
            // 45 valid items is the threshold on a load-more: 44 takes finish(hasMore = false), 45 or
            // more takes finish(true).
            if (requestData.validCount < 45) {
                tenorActivity.binding.pageTrending.finish(hasMore = false)
            } else {
                tenorActivity.binding.pageTrending.finish(true)
            }
        } else {
            // On a load-more network failure, hasMore stays true so paging can be requested again,
            // and the return skips the model, app bar and analytics steps entirely.
            delay(500)
            tenorActivity.binding.pageTrending.finish(true)
            return
        }
    } else {
        // On the first page, a network error waits 500 ms before the loading dialog is dismissed;
        // any other result dismisses it at once.
        if (requestData.throwable is NetworkErrorException) {
            delay(500)
        }
        val viewModel = tenorActivity.viewModel
        if (viewModel.loadingDialog != null && viewModel.loadingDialog!!.isShowing) {
            viewModel.loadingDialog?.dismiss()
        }
        // The first page always finishes with hasMore true, whatever validCount is.
        tenorActivity.binding.pageTrending.finish(true)
    }
    if (requestData.loadMore) {
        // A load-more appends to the list, while the first page replaces it; if trendingAdapter is
        // null, both are skipped silently.
        tenorActivity.trendingAdapter?.addModels(requestData.data)
    } else {
        tenorActivity.trendingAdapter?.models = requestData.data
    }
    // 只有在第一页的情况下, 才需要检测网络或者服务端数据
    if (requestData.validCount == 0 && !requestData.loadMore) {
        // An empty first page hides the app bar and passes the throwable, which may be null, to
        // showError.
        val appBarLayout = tenorActivity.binding.appBarLayout
        if (appBarLayout.visibility != View.GONE) {
            appBarLayout.visibility = View.GONE
        }
        tenorActivity.binding.pageTrending.showError(requestData.throwable)
    } else {
        val appBarLayout = tenorActivity.binding.appBarLayout
        if (appBarLayout.visibility != View.VISIBLE) {
            appBarLayout.visibility = View.VISIBLE
        }
        tenorActivity.binding.pageTrending.showContent()
    }
    // For example, a first page with validCount 20 and no network error logs the event, while any
    // load-more never logs.
    if (requestData.validCount > 0 && !requestData.loadMore && requestData.throwable !is NetworkErrorException) {
        AppUtils.logFirebaseEvent(tenorActivity, EventName.TenorAPI, "TenorAPI_Trendingterms_SuccessCount")
    }
}
