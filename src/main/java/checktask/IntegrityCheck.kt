package checktask

import android.app.Activity

/** A signature check in one call of the older home screen (MainActivity), before it preloads pack images (second check) (see security.Integrity.check). */
object IntegrityCheck {
    @JvmStatic
    fun verify(activity: Activity) = security.Integrity.check(activity)
}
