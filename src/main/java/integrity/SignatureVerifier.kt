package integrity

import android.content.Context
import java.util.Random

/** A signature checker (see security.Integrity): reads the app's signing certificate; fail() stops the screen. */
object SignatureVerifier {
    @JvmField
    val random = Random()

    @JvmStatic
    fun getSignature(context: Context): String = security.Integrity.signature(context)

    @JvmStatic
    fun nextIndex(bound: Int): Int = random.nextInt(bound)

    @JvmStatic
    fun fail(): Nothing = security.Integrity.fail()
}
