/*
 * Takes each search request as an untyped value, casts it to RequestDate and runs
 * SearchDataCoroutine for it in the activity's lifecycle scope.
 */
package handlers

import androidx.lifecycle.lifecycleScope
import app.tenor.SearchDataCoroutine
import com.evlalor.emojigif.tenor.RequestDate
import com.evlalor.emojigif.tenor.TenorActivity
import kotlinx.coroutines.launch

/** Shows each search result of TenorActivity's in-page search. */
class SearchResultHandler(private val activity: TenorActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value of any other type throws ClassCastException here.
        val requestData = value as RequestDate
        activity.lifecycleScope.launch {
            SearchDataCoroutine(requestData, activity)
        }
    }
}
