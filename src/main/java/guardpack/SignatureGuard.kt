package guardpack

import android.content.Context
import java.util.Random

/** A signature checker of the older home screen (MainActivity), after a downloaded pack arrived (see security.Integrity); fail() stops it. */
object SignatureGuard {
    @JvmField
    val random = Random()

    @JvmStatic
    fun getSignature(context: Context): String = security.Integrity.signature(context)

    @JvmStatic
    fun fail(): Nothing = security.Integrity.fail()
}
