package app.tenor

import com.evlalor.emojigif.databinding.ItemSearchHintBinding
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.model.SearchItem
import recycleradapter.BindingAdapter

class SearchHintBinder(
    private val activity: SearchActivity
) : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.item as SearchItem
        val binding = holder.binding as ItemSearchHintBinding? ?: ItemSearchHintBinding.bind(holder.itemView)
            .also { holder.binding = it }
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
