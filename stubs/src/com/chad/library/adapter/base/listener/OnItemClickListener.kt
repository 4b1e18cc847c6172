// Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnItemClickListener (served only by JitPack, not here).
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
