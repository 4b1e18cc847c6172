/*
 * Submits the search box text when the keyboard's search action fires. It returns true only when a
 * non-empty query was submitted, so other actions and empty text stay unhandled.
 */
package app.tenor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.evlalor.emojigif.tenor.SearchActivity

class SearchEditorActionListener(private val activity: SearchActivity) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Reads the activity's search field, not the view passed in.
            activity.binding.searchLayout.etSearch.text.toString().let {
                if (it.isNotEmpty()) {
                    activity.submitSearch(it)
                    true
                } else false
            }
        } else false
    }
}
