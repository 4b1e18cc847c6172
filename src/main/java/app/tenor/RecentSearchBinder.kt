/*
 * Fills one recent-search row with its string and makes a tap on the row submit that same string
 * as a search.
 */
package app.tenor

import com.drake.brv.BindingAdapter
import com.evlalor.emojigif.databinding.ItemRecentSearchBinding
import com.evlalor.emojigif.tenor.SearchActivity

class RecentSearchBinder(private val activity: SearchActivity) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        value as BindingAdapter.BindingViewHolder
        val data = value.getModel<String>()

        val binding = value.getBinding<ItemRecentSearchBinding>()
        binding.tvSearch.text = data
        // Mode 0 makes the listener submit the plain string without hiding the content list.
        binding.root.setOnClickListener(SearchClickListener(activity, data, 0))
    }
}
