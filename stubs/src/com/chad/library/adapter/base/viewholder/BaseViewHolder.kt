// Stand-in for BaseRecyclerViewAdapterHelper 3.x's BaseViewHolder (served only by JitPack, not here): finds the
// item's views by id (kept once found) and sets their text and text colour.
package com.chad.library.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T {
        val cached = views.get(viewId)
        if (cached != null) return cached as T
        val found = itemView.findViewById<T>(viewId) ?: throw IllegalStateException("No view found with id $viewId")
        views.put(viewId, found)
        return found
    }

    fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }

    fun setTextColorRes(@IdRes viewId: Int, @ColorRes colorRes: Int): BaseViewHolder {
        getView<TextView>(viewId).setTextColor(ContextCompat.getColor(itemView.context, colorRes))
        return this
    }
}
