// Library code that the first commit merged into ActionTask.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of ActionTask.kt is built.

import app.common.FileUtils
import app.common.Logger
import app.common.NetworkUtils
import app.concurrent.InlineExecutor
import app.config.AdConfigLoader

            0 -> {
                val dialog = target as RewardDialog
                val isShowing = dialog.autoCompleteView.isPopupShowing
                dialog.updatePopupState(isShowing)
                dialog.popupShowing = isShowing

            1 -> {
                val executor = InlineExecutor()
                androidx.profileinstaller.c_2.b(target as Context?, executor, androidx.profileinstaller.c_2.a, false)
