/*
 * Wraps one adapter bind call in a Runnable so that onBindViewHolder can be posted or scheduled to
 * run later.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.diagnostics.StringUtils

class BindViewHolderTask(val adapter: StickerGridAdapter,
                         val holder: RecyclerView.ViewHolder,
                         val position: Int) : Runnable {
    override fun run() {
        StringUtils.decodeText("", "")
        StringUtils.decodeText("", "")
        // The holder and position are fixed at construction, so a later run binds that stored
        // index.
        adapter.onBindViewHolder(holder, position)
    }
}
