/*
 * Dispatches on type. Type 0 runs SearchActivity.performSearch with the activity's pending search
 * text, and type 1 makes TenorActivity load trending items; neither reads value. Any other type
 * reads value as a Boolean and hides the target view when it is true.
 */
package app.tenor

import android.view.KeyEvent
import android.view.View
import app.util2.ViewUtils
import com.evlalor.emojigif.tenor.SearchActivity
import com.evlalor.emojigif.tenor.TenorActivity

class ViewActionHandler(private val target:KeyEvent.Callback, private val type:Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {target as SearchActivity
                SearchActivity.performSearch(target, target.pendingSearchText)
            }
            1 -> {
                target as TenorActivity
                target.loadTrending()
            }
            else -> {
                val isLoading = value as Boolean
                if (isLoading) {
                    ViewUtils.setVisibleOrGone((target as View), false)
                }
            }
        }
    }
}
