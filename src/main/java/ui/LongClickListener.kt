package ui

import android.view.View
import com.evlalor.emojigif.vm.MainViewModel
import core.Logger

/**
 * Long press on the footer's version text after five quick taps on it (counted by ClickHandler kind 0 in
 * viewModel.updateCount): switches the file log (attached to feedback mails) on or off.
 */
class LongClickListener(val viewModel: MainViewModel) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (viewModel.updateCount < 5) return false
        viewModel.updateCount = 0
        Logger.enabled = !Logger.enabled
        if (Logger.enabled) Logger.getInstance().start()
        return true
    }
}
