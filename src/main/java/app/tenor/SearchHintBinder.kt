/*
 * Binds a search hint row: it shows the item's search string and sets a click listener that
 * carries the same string, so the shown text and the tapped text match.
 */
package app.tenor

import com.evlalor.emojigif.databinding.ItemSearchHintBinding
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.SearchItem
import com.drake.brv.BindingAdapter

class SearchHintBinder(
    private val activity: SearchActivity
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<SearchItem>()
        // The binding is cached on the holder, so later binds of this view skip bind().
        val binding = holder.viewBinding as ItemSearchHintBinding? ?: ItemSearchHintBinding.bind(holder.itemView)
            .also { holder.viewBinding = it }
        val searchItemString = item.searchItemString
        binding.tvSearch.setText(searchItemString)
        binding.root.setOnClickListener(
            SearchClickListener(
                activity,
                searchItemString,
                1
            )
        )
    }
}
