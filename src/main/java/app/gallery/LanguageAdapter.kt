/*
 * Shows the language list in a RecyclerView. Each row is bound from a LanguageItem with its name,
 * an optional flag and a check image for the selected entry. A tap goes through
 * LanguageClickListener, which passes the bound position to the adapter's listener field. Nothing
 * here changes the selection, so the caller must update the items' selected flags and rebind.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LanguageItem
import app.diagnostics.StringUtils
import emojigif.lovestickers.wasticker.gifsticker.R
import core.DensityUtils

class LanguageAdapter(var context: Context, var items: List<LanguageItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LanguageViewHolder
        StringUtils.decodeText("", "")
        val lp = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last row gets a 10dp bottom margin. Every other row is set back to 0, because a
        // recycled view keeps the margin from the position it showed before.
        if (position == items.size - 1)
            lp.bottomMargin = DensityUtils.dpToPx(context, 10f)
        else
            lp.bottomMargin = 0

        val title = items[position].name

        holder.apply {
            this.title.text = title
            // A zero icon resource means the item has no flag, so no image is set for it.
            if (items[position].icon != 0) {
                this.icon.setImageResource(items[position].icon)
            }
            val checked = items[position].selected
            // The check image is set on both branches, so a recycled row never keeps the state of
            // the item it showed before.
            if (checked) {
                this.check.setImageResource(R.drawable.fa)
            } else {
                this.check.setImageResource(R.drawable.fb)
            }
            // A new listener is made on every bind and holds this bind's position. That position
            // is what onItemClick receives.
            holder.itemView.setOnClickListener(LanguageClickListener(this@LanguageAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.b_, parent, false)
        return LanguageViewHolder(view)
    }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView
        val icon: AppCompatImageView
        val check: AppCompatImageView
        val container: FrameLayout

        init {
            StringUtils.decodeText("", "")
            // The !! asserts that each view exists in layout b_; a missing id throws when the
            // holder is created.
            title = view.findViewById<TextView>(R.id.r9)!!
            icon = view.findViewById<AppCompatImageView>(R.id.ho)!!
            check = view.findViewById<AppCompatImageView>(R.id.ht)!!
            container = view.findViewById<FrameLayout>(R.id.e4)!!
        }
    }

    /**
     * Set through the adapter's listener field; it receives the adapter position of the tapped
     * row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
