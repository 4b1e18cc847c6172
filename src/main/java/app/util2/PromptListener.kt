package app.util2

import androidx.appcompat.app.c_2
import app.fragment.ActionDialogFragment
import app.diagnostics.StringUtils

class PromptListener(val activity: c_2) : ActionDialogFragment.ActionCallback {
    override fun onAction() {
        AppUtils.openLink(activity, StringUtils.decodeText("", ""))
    }
}
