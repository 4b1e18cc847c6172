/*
 * Binds each tab item's title and highlights the row whose position equals selectedIndex with
 * another text color and a visible marker view.
 */
package app.gallery

import app.prefs.TabItem
import app.util2.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import emojigif.lovestickers.wasticker.gifsticker.R

class SelectableTextAdapter(layoutResId: Int, data: MutableList<TabItem>?) :
    BaseQuickAdapter<TabItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TabItem) {
        holder.setText(R.id.rj, item.title)
        // The position is found by equality, so among equal items only the first can be
        // highlighted.
        val foundPosition = if (data.isNotEmpty())
            data.indexOfFirst { it == item } else -1
        if (selectedIndex == foundPosition) {
            holder.setTextColorRes(R.id.rj, R.color.uh)
        } else {
            holder.setTextColorRes(R.id.rj, R.color.ag)
        }
        ViewUtils.setVisibleOrGone(holder.getView(R.id.s0), selectedIndex == foundPosition)
    }

    /**
     * Starts on the first tab; assigning it does not rebind rows by itself.
     */
    var selectedIndex: Int = 0
}
