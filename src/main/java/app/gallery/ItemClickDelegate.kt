package app.gallery

import android.view.View
import app.strings.StringUtils

class ItemClickDelegate(
    val adapter: StickerGridAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        StringUtils.decode("", "")
        adapter.listener?.onPositionChanged(position)
    }
}
