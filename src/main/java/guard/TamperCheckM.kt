package guard

import android.app.Activity

/** A signature check run in one call (see security.Integrity.check); a mismatch stops the screen. */
object TamperCheckM {
    @JvmStatic
    fun check(activity: Activity) = security.Integrity.check(activity)
}
