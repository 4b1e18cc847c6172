package app.gallery

import androidx.recyclerview.widget.RecyclerView
import app.strings.StringUtils

class BindViewHolderTask(val adapter: StickerGridAdapter,
                         val holder: RecyclerView.ViewHolder,
                         val position: Int) : Runnable {
    override fun run() {
        StringUtils.decode("", "")
        StringUtils.decode("", "")
        adapter.onBindViewHolder(holder, position)
    }
}
