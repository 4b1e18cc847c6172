package ya

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import app.util2.AppUtils

/** The verification dialog's positive button ("Get the official app"): opens the app's store page, closes the screen. */
class ConfirmListener(val link: String, val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppUtils.openLink(activity as AppCompatActivity, link)
        activity.finish()
    }
}
