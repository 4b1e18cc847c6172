package checkstart

import android.app.Activity

/** A signature check in one call of the older home screen (MainActivity), as it starts and when a pack thumbnail arrived (see security.Integrity.check). */
object IntegrityCheck {
    @JvmStatic
    fun verify(activity: Activity) = security.Integrity.check(activity)
}
