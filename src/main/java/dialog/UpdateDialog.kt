package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import analytics.PrefsHelper
import app.util2.AppUtils

/**
 * The update prompt: the new version's title and notes; "update" opens its store page, "later" (only when the update
 * is not forced) asks again after some starts (pref "update_later_count", see the launch screen).
 */
fun showUpdateDialog(activity: Activity, url: String, title: String, info: String, version: Int, force: Boolean): AlertDialog {
    val builder = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(info)
        .setCancelable(!force)
        .setPositiveButton(android.R.string.ok) { _, _ -> AppUtils.openLink(activity as AppCompatActivity, url) }
    if (!force) {
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            PrefsHelper.get(activity).edit().putInt("update_later_count", 1).apply()
        }
    }
    return builder.show()
}
