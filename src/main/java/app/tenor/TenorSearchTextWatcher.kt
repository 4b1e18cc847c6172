/*
 * Switches the toolbar search icon between two drawables after each edit, depending on whether the
 * field is empty; the other two callbacks do nothing.
 */
package app.tenor

import android.text.Editable
import android.text.TextWatcher
import com.evlalor.emojigif.tenor.TenorActivity
import emojigif.lovestickers.wasticker.gifsticker.R

class TenorSearchTextWatcher(private val activity: TenorActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as non-empty, because null == true is false.
        if (s?.isEmpty() == true) {
            activity.binding.toolBar.ivSearch.setImageResource(R.drawable.iw)
        } else {
            activity.binding.toolBar.ivSearch.setImageResource(R.drawable.e0)
        }
    }
}
