package signature

import android.content.Context
import java.util.Random

/** A signature checker (see security.Integrity): reads the app's signing certificate; onTampered() stops the screen. */
object SignatureVerifier {
    @JvmField
    val random = Random()

    @JvmStatic
    fun getSignatureString(context: Context): String = security.Integrity.signature(context)

    @JvmStatic
    fun onTampered(): Nothing = security.Integrity.fail()
}
