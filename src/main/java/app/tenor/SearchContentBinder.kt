/*
 * Binds one search section row. It sets the row's title and fills the row's nested RecyclerView
 * with the section's items, laid out as a list or a two-column grid depending on the section's
 * mode.
 */
package app.tenor

import com.evlalor.emojigif.databinding.ItemSearchContentBinding
import com.evlalor.emojigif.tenor.SearchActivity
import app.model.SearchSection
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

class SearchContentBinder(
    private val activity: SearchActivity,
): Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val header = holder.getModel<SearchSection>()
        // The binding is cached on the holder, so bind() runs once per recycled view.
        val binding =
            holder.viewBinding as ItemSearchContentBinding? ?: ItemSearchContentBinding.bind(holder.itemView)
                .also { holder.viewBinding = it }
        binding.tvTitle.setText(header.title)
        // Mode 0 uses a linear list with its own setup; any other mode uses a 2-column grid with a
        // different setup.
        val adapter = if (header.mode == 0) {
            binding.rvContent.apply {
                linear()
            }.setup(SearchAdapterSetup(activity))
        } else {
            binding.rvContent.apply {
                grid(2)
            }.setup(SearchContentSetup(activity))
        }
        adapter.models = header.items
    }
}
