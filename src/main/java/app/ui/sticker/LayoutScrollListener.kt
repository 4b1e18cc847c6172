/*
 * On the first scroll, records how many rows past the first visible one are on screen, and
 * LanguageListUpdater uses that count as its scroll threshold.
 */
package app.ui.sticker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.LanguageManager

/**
 * 在滚动过程中设置语言索引位置
 *
 * @param layoutManager LinearLayoutManager实例，用于获取项目位置信息
 */
class LayoutScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 当languageIndex为0时设置初始值：两个位置之差
        if (LanguageManager.languageIndex == 0)
            // Example: first visible 0 and last visible 7 gives 7. A result of 0 leaves the guard
            // open, so the value is computed again on the next scroll.
            LanguageManager.languageIndex = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
    }
}
