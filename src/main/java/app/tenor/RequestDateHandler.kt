/*
 * Handles either a search response or a loading flag, depending on type. For type 0 it works on
 * the activity's lifecycle scope: it dismisses any open loading dialog, closes the paging state,
 * hides the keyboard, and shows the result page. It then appends the data or replaces it, picks
 * the content or error state, and logs a success event. For any other type the value is read as a
 * Boolean, and a true value hides the target view.
 */
package app.tenor

import android.accounts.NetworkErrorException
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.util2.ViewUtils
import app.utils.AppUtils
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.tenor.RequestDate
import com.evlalor.emojigif.tenor.SearchActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * type selects the branch, and each branch casts target and value to what it expects. A mismatch
 * throws ClassCastException.
 */
class RequestDateHandler(private val target:KeyEvent.Callback, private val type:Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                val result = value as RequestDate
                target as SearchActivity
                target.lifecycleScope.launch(block = {
                    if (result.throwable is NetworkErrorException) {
                        // delay suspends only this coroutine. For a NetworkErrorException, every
                        // UI update below runs 500 ms later.
                        delay(500)
                    }

                    target.viewModel.loadingDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }

                    target.binding.apply {
                        if (result.loadMore) {
                            // Fewer than a full page means there is nothing more to load
                            if (result.validCount < 45) {
                                // Example: a load-more page with validCount 30 ends paging with no
                                // further pages, while a count of 45 or more leaves it open.
                                pageSearchResult.finish(hasMore = false)
                            } else {
                                pageSearchResult.finish(true)
                            }
                        } else {
                            // A fresh search always leaves paging open, whatever its count.
                            pageSearchResult.finish(true)
                        }
                        target.hideKeyboard()
                        if (!pageSearchResult.isVisible) {
                            pageSearchResult.visibility = View.VISIBLE
                        }

                        // Load-more results go to addModels and a fresh search replaces models.
                        if (result.loadMore) {
                            target.resultAdapter.addModels(result.data)
                        } else {
                            target.resultAdapter.models = result.data
                        }
                        // showError is reached only for a fresh search with no valid results; an empty
                        // load-more page still gets showContent.
                        if (result.validCount == 0 && !result.loadMore) {
                            pageSearchResult.showError()
                        } else {
                            pageSearchResult.showContent()
                        }
                        if (result.validCount > 0 && !result.loadMore) {
                            // The success event is logged only for a fresh search with at least
                            // one valid result. Load-more pages are never counted.
                            AppUtils.logFirebaseEvent(target, EventName.TenorAPI, "TenorAPI_Search_SuccessCount")
                        }
                    }
                })
            }
            else -> {
                val isLoading = value as Boolean
                if (isLoading) {
                    // A false value leaves the view as it is; this branch never makes it visible
                    // again.
                    ViewUtils.setVisibleOrGone((target as View), false)
                }
            }
        }
    }
}
