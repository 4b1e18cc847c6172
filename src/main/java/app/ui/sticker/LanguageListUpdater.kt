/*
 * Works as a callback that takes a fresh language list and replaces the activity's list contents
 * in place, so the adapter keeps the same backing list. It then redraws the whole RecyclerView and
 * scrolls to the selected language. The scroll is gated on LanguageManager.languageIndex, which
 * LayoutScrollListener sets from the span of visible rows.
 */
package app.ui.sticker

import com.evlalor.emojigif.activity.MultilingualActivity
import app.diagnostics.StringUtils
import app.prefs.LanguageItem
import app.util2.LanguageManager
import core.Logger

/**
 * 语言列表更新器
 *
 * 负责全量更新语言列表数据并同步UI状态，处理数据替换、界面刷新和滚动位置调整操作。
 *
 * @param activity 持有语言列表的MultilingualActivity实例
 */
class LanguageListUpdater(
    private val activity: MultilingualActivity
) : (List<LanguageItem>) -> Unit {
    override fun invoke(languages: List<LanguageItem>) {
        with(activity) {
            this.languages.clear()                     // 清空旧数据
            this.languages.addAll(languages)           // 添加新数据
            binding
                .rvLanguage
                .adapter
                ?.notifyDataSetChanged()  // 刷新列表显示

            // Inside with(activity), the bare name languages is the parameter, so this scans the
            // incoming list. If several items are selected the last one wins, and if none is
            // selected the index stays 0.
            var selectIndex = 0                  // 找出当前选中语言位置（selected字段为true的项）
            languages.forEach {
                if (it.selected) {
                    selectIndex = languages.indexOf(it)
                }
            }

            // 仅当选中位置不小于languageIndex时触发滚动定位
            if (selectIndex >= LanguageManager.languageIndex) {
                binding.rvLanguage.scrollToPosition(selectIndex)
                Logger.log(StringUtils.decodeText("", ""), "$selectIndex,${LanguageManager.languageIndex}") // 调试日志
            }
        }
    }

}
