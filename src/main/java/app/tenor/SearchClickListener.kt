/*
 * Turns a tap into a search on SearchActivity. Mode 0 treats the text as a plain String. Any other
 * mode treats it as a SpannableString and first hides the content list.
 */
package app.tenor

import android.text.SpannableString
import android.view.View
import com.evlalor.emojigif.tenor.SearchActivity

class SearchClickListener(
    private val activity: SearchActivity,
    private val text: CharSequence,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Each cast throws ClassCastException if the text's runtime type does not match the
            // mode.
            0 -> activity.submitSearch(text as String)
            else -> {
                val query = (text as SpannableString).toString()
                val rvContent = activity.binding.rvContent

                if (rvContent.visibility != View.GONE) {
                    rvContent.visibility = View.GONE
                }

                activity.submitSearch(query)
            }
        }
    }
}
