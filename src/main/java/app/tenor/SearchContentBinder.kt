package app.tenor

import androidx.recyclerview.widget.GridLayoutManager
import com.evlalor.emojigif.databinding.ItemSearchContentBinding
import com.evlalor.emojigif.tenor.SearchActivity
import recycleradapter.BindingAdapter
import recyclerutils.setSpacing
import recyclerutils.setup
import recyclerutils.setupGrid
import searchmodel.SearchSection

class SearchContentBinder(
    private val activity: SearchActivity,
): Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val header = holder.item as SearchSection
        val binding =
            holder.binding as ItemSearchContentBinding? ?: ItemSearchContentBinding.bind(holder.itemView)
                .also { holder.binding = it }
        binding.tvTitle.setText(header.title)
        val adapter = if (header.mode == 0) {
            binding.rvContent.apply {
                setSpacing(15)
            }.setup(SearchAdapterSetup(activity))
        } else {
            binding.rvContent.apply {
                setupGrid(2, GridLayoutManager.HORIZONTAL, 14)
            }.setup(SearchContentSetup(activity))
        }
        adapter.submitList(header.items)
    }
}
