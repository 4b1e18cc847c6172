/*
 * Reports a tap on a language row, by its bound position, to the adapter's listener if one is set.
 */
package app.gallery

import android.view.View
import app.diagnostics.StringUtils

class LanguageClickListener(val adapter: LanguageAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        StringUtils.decodeText("", "")
        adapter.listener?.onItemClick(position)
    }
}
