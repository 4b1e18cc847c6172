/*
 * Applies one search result to TenorActivity. A network error adds a 500 ms wait before the
 * loading dialog is dismissed. Paging is finished with the same 45-item threshold as trending, and
 * the categories area is swapped for the results page. The models are then replaced or appended,
 * and the page shows the error state or content.
 */
package app.tenor

import android.accounts.NetworkErrorException
import android.view.View
import app.utils.AppUtils
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.tenor.RequestDate
import com.evlalor.emojigif.tenor.TenorActivity
import kotlinx.coroutines.delay

internal suspend fun SearchDataCoroutine(result: RequestDate, tenorActivity: TenorActivity) {
    // Unlike trending, a load-more network error does not return early, so it still passes the
    // threshold check and appends its data.
    if (result.throwable is NetworkErrorException) {
        delay(500)
    }

    val viewModel = tenorActivity.viewModel
    if (viewModel.loadingDialog != null && viewModel.loadingDialog!!.isShowing) {
        viewModel.loadingDialog?.dismiss()
    }
    if (result.loadMore) {
        // For example, a load-more with validCount 30 finishes with hasMore false, and one with 45
        // finishes with true.
        if (result.validCount < 45) {
            tenorActivity.binding.pageSearchResult.finish(hasMore = false)
        } else {
            tenorActivity.binding.pageSearchResult.finish(true)
        }
    } else {
        tenorActivity.binding.pageSearchResult.finish(true)
    }
    val coorCategories = tenorActivity.binding.coorCategories
    // On every call, the categories area becomes INVISIBLE and keeps its space, while the results
    // page becomes visible.
    if (coorCategories.visibility != View.INVISIBLE) {
        coorCategories.visibility = View.INVISIBLE
    }
    val pageSearchResult: View = tenorActivity.binding.pageSearchResult
    if (pageSearchResult.visibility != View.VISIBLE) {
        pageSearchResult.visibility = View.VISIBLE
    }
    if (result.loadMore) {
        tenorActivity.searchAdapter?.addModels(result.data)
    } else {
        tenorActivity.searchAdapter?.models = result.data
    }
    if (result.validCount == 0 && !result.loadMore) {
        // The empty first page shows the error state with null rather than result.throwable.
        tenorActivity.binding.pageSearchResult.showError(null)
    } else {
        tenorActivity.binding.pageSearchResult.showContent()
    }
    // Success is logged for any non-empty first page; the network-error check made in trending is
    // not applied here.
    if (result.validCount > 0 && !result.loadMore) {
        AppUtils.logFirebaseEvent(tenorActivity, EventName.TenorAPI, "TenorAPI_Search_SuccessCount")
    }
}
