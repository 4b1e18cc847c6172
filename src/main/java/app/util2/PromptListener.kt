/*
 * Opens a fixed link through AppUtils.openLink with the held activity whenever the action dialog
 * reports its action.
 */
package app.util2

import androidx.appcompat.app.AppCompatActivity
import app.fragment.ActionDialogFragment
import app.diagnostics.StringUtils

class PromptListener(val activity: AppCompatActivity) : ActionDialogFragment.ActionCallback {
    override fun onAction() {
        AppUtils.openLink(activity, StringUtils.decodeText("", ""))
    }
}
