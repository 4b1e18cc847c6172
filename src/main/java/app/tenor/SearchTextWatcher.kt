/*
 * Reacts to each finished edit of the search box. An empty query restores the search icon and
 * clears and hides the hint list. A non-empty query switches the icon and requests autocomplete
 * suggestions. The response goes to SearchAutocompleteCallback with the activity's view model and
 * the query.
 */
package app.tenor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import api.ApiClient
import app.util2.ViewUtils
import com.evlalor.emojigif.tenor.SearchActivity
import emojigif.lovestickers.wasticker.gifsticker.R

class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s.toString()
        activity.binding.apply {
            if (query.isEmpty()) {
                searchLayout.ivSearch.setImageResource(R.drawable.iw)
                if (rvHint.visibility != View.GONE) {
                    rvHint.visibility = View.GONE
                }
                activity.hintAdapter.mutable.clear()
                // Clearing mutable alone would not redraw the list, so the adapter is told its
                // whole data set changed.
                activity.hintAdapter.notifyDataSetChanged()
            } else {
                searchLayout.ivSearch.setImageResource(R.drawable.e0)
                // Each non-empty edit enqueues its own asynchronous request. Each callback is
                // built with the query it was sent for.
                ApiClient.service().autocomplete(query).enqueue(
                        SearchAutocompleteCallback(
                            activity.viewModel,
                            query
                        )
                )
            }
            // Repeats the visibility the branches already chose: gone for an empty query and
            // visible otherwise.
            ViewUtils.setVisibleOrGone(rvHint, query.isNotEmpty())
        }
    }
}
