/*
 * Click listener that reports its fixed item position to the adapter's listener, and does nothing
 * when that listener is null.
 */
package app.gallery

import android.view.View
import app.diagnostics.StringUtils

class ItemClickDelegate(
    val adapter: StickerGridAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        StringUtils.decodeText("", "")
        adapter.listener?.onPositionChanged(position)
    }
}
