/*
 * On a tap, passes the bound SectionItem to the owning adapter's listener; with no listener set,
 * the tap is ignored.
 */
package app.gallery

import android.view.View
import app.model.SectionItem

class SectionClickListener(
    private val owner: StickerSectionAdapter,
    private val item: SectionItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.listener?.onItemClick(item)

    }



}
