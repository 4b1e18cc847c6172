package check

import android.content.Context
import app.prefs.PreferenceHelper

object CheckUtils {
    // ad test mode: on once an ad test start time has been stored
    @JvmStatic
    fun isTestMode(context: Context): Boolean =
        PreferenceHelper.getPrefs(context).getLong("AdTestStartTime", 0L) > 0L
}
