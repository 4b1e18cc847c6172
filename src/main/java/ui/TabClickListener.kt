package ui

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.fragment.FeedbackDialog
import com.evlalor.emojigif.vm.MainViewModel

/** The home list's footer button (tab tabType): opens the feedback form. */
class TabClickListener(val viewModel: MainViewModel, val tabType: Int, val context: Context?) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = context as? AppCompatActivity ?: return
        FeedbackDialog().show(activity.supportFragmentManager, FeedbackDialog::class.java.name)
    }
}
