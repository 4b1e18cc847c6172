package checklaunch

import android.app.Activity

/** A signature check in one call of the older home screen (MainActivity), before its splash and when a pack thumbnail arrived (see security.Integrity.check). */
object IntegrityCheck {
    @JvmStatic
    fun verify(activity: Activity) = security.Integrity.check(activity)
}
