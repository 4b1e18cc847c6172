package guardrefresh

import android.content.Context
import java.util.Random

/** A signature checker of the older home screen (MainActivity), before it merges a refreshed catalogue (see security.Integrity); fail() stops it. */
object SignatureGuard {
    @JvmField
    val random = Random()

    @JvmStatic
    fun getSignature(context: Context): String = security.Integrity.signature(context)

    @JvmStatic
    fun fail(): Nothing = security.Integrity.fail()
}
