package app.gallery

import android.view.View
import app.strings.StringUtils

class ItemClickListener(val adapter: StickerAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        StringUtils.decode("", "")
        adapter.listener?.onItemClick(position)
    }
}
