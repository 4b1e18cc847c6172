package security

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import java.lang.ref.WeakReference

/**
 * What the app's signature checkers share: the app's real signing information, and the stop that ends a check that
 * does not match. The checks compare a slice of the signature with the value the app holds; fail() never returns.
 */
object Integrity {
    private var checked: WeakReference<Context>? = null

    // the first signing certificate of the app, as hex characters (the form the checks take their slices of)
    @JvmStatic
    fun signature(context: Context): String {
        checked = WeakReference(context)
        @Suppress("DEPRECATION")
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures!![0].toCharsString()
    }

    // ends the screen that was checked and throws an Error, which the callers' catch (e: Exception) lets through
    @JvmStatic
    fun fail(): Nothing {
        (checked?.get() as? Activity)?.finish()
        throw IntegrityError()
    }

    // the whole check in one call: the signature against the value the app holds (written "" like the inline checks)
    @JvmStatic
    fun check(activity: Activity) {
        checked = WeakReference(activity)
        try {
            if (signature(activity) != "") {
                fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fail()
        }
    }
}

/** Thrown by a failed signature check: the screen stops. */
class IntegrityError : Error("app signature check failed")
