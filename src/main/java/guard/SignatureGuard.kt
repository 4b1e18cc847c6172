package guard

import android.content.Context
import java.util.Random

/** A signature checker (see security.Integrity): reads the app's signing certificate; fail() stops the screen. */
object SignatureGuard {
    @JvmField
    val random = Random()

    @JvmStatic
    fun getSignature(context: Context): String = security.Integrity.signature(context)

    @JvmStatic
    fun fail(): Nothing = security.Integrity.fail()
}
