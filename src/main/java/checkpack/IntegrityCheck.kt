package checkpack

import android.app.Activity

/** A signature check in one call of the older home screen (MainActivity), after a downloaded pack arrived (see security.Integrity.check). */
object IntegrityCheck {
    @JvmStatic
    fun verify(activity: Activity) = security.Integrity.check(activity)
}
