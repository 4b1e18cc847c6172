/*
 * Handles a tap on a language row by moving the selection mark to that row and recording its index
 * as pending, without applying the language itself. The adapter then redraws every row.
 */
package app.ui.sticker

import com.evlalor.emojigif.activity.MultilingualActivity
import app.gallery.LanguageAdapter

/**
 * @param activity  持有Activity引用以更新Activity状态
 */
class LanguageSelectListener(
    private val activity: MultilingualActivity  // 关联的Activity实例
) : LanguageAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {
        // 判断当前点击项是否已经处于选中状态
        if (activity.languages[position].selected)
        // 已经选中，则不做处理
            return

        // 更新选中状态：遍历所有语言项，将点击的项设为选中，其他项设为未选中
        activity.languages.forEach {
            // Matching is by code, so every item that shares the tapped item's code ends up
            // selected and all others are cleared.
            it.selected = activity.languages[position].code == it.code
        }

        // 标记待处理的语言索引
        activity.pendingIndex = position

        // 通知适配器数据集变化，刷新列表显示
        activity.adapter?.notifyDataSetChanged()
    }
}
