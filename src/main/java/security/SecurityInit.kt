package security

import android.app.Activity

/** A signature check run in one call (see Integrity.check), under two names; a mismatch stops the screen. */
object SecurityInit {
    @JvmStatic
    fun check(activity: Activity) = Integrity.check(activity)

    @JvmStatic
    fun init(activity: Activity) = Integrity.check(activity)
}
