package search

import android.text.SpannableString
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.AutocompleteResponse
import com.evlalor.emojigif.tenor.model.SearchItem

/** Shows an autocomplete answer in the hint list, unless it answers a text that is no longer in the field. */
class SearchStateHandler(private val activity: SearchActivity, mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as AutocompleteResponse
        if (response.key != activity.binding.searchLayout.etSearch.text.toString()) return
        activity.hintAdapter.models = response.results?.map { SearchItem(SpannableString(it)) }
    }
}
