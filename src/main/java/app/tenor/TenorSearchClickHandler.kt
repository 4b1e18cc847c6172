/*
 * Gives the search toolbar button two roles. When the box has text, it clears it and, if the
 * results page is showing, returns to the categories view. When the box is empty, it logs a
 * "Search" click and opens SearchActivity with an empty "text" extra.
 */
package app.tenor

import android.content.Intent
import android.view.View
import app.utils.AppUtils
import com.evlalor.emojigif.analytics.EventName
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.TenorActivity

class TenorSearchClickHandler
    (private val activity: TenorActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val text = activity.binding.toolBar.etSearch.text
        // A null or empty Editable counts as empty and takes the open-search branch.
        if (text != null && text.isNotEmpty()) {
            activity.binding.toolBar.etSearch.setText("")
            //返回重置
            if (activity.binding.pageSearchResult.visibility == View.VISIBLE) {
                activity.binding.toolBar.etSearch.setText("")
                val pageSearchResult = activity.binding.pageSearchResult
                // Visibility is set only when it differs, so repeated taps leave the views
                // untouched.
                if (pageSearchResult.visibility != View.GONE) {
                    pageSearchResult.visibility = View.GONE
                }
                val coorCategories = activity.binding.coorCategories
                if (coorCategories.visibility != View.VISIBLE) {
                    coorCategories.visibility = View.VISIBLE
                }
            }
        } else {
            AppUtils.logFirebaseEvent(
                activity,
                EventName.TenorPageClick,
                "Search"
            )
            activity.startActivity(
                Intent(
                    activity,
                    SearchActivity::class.java
                ).also { intent -> intent.putExtra("text", "") })
        }
    }
}
