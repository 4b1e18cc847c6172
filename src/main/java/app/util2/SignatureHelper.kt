/*
 * Produces an uppercase hex digest of the app's signing certificate. The signature property runs
 * its block through AppUtils.createLazy and yields null when the context, package name, package
 * info or signatures are missing, or when a call throws. hashSignature does the hashing with the
 * given algorithm.
 */
package app.util2

import android.content.pm.PackageManager
import android.content.pm.Signature
import app.utils.AppUtils
import app.diagnostics.StringUtils
import com.evlalor.emojigif.MyApp
import java.security.MessageDigest
import java.util.Locale

object SignatureHelper {

    val signature: String? by AppUtils.createLazy {
        try {
            val context = MyApp.getAppContext() ?: return@createLazy null
            val packageName = context.packageName ?: return@createLazy null
            val packageInfo = try {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            } catch (ex: Exception) {
                println(ex)
                return@createLazy null
            }
            if (packageInfo.signatures == null) return@createLazy null
            // Only the first entry of the signatures array is hashed.
            hashSignature(packageInfo.signatures!![0], StringUtils.decodeText("", ""))
        } catch (ex: Exception) {
            println(ex)
            null
        }
    }

    fun hashSignature(signature: Signature, algorithm: String): String {
        val signatureBytes = signature.toByteArray()
        try {
            val signatureDigest = MessageDigest.getInstance(algorithm).digest(signatureBytes)
            // Each byte becomes exactly two digits: 0x0100 or the unsigned byte gives three hex
            // digits, and substring(1, 3) drops the leading 1, so byte 10 gives 10a and then 0A,
            // and byte -1 gives 1ff and then FF.
            val hexValue = signatureDigest.joinToString(separator = "") {
                Integer.toHexString(0x0100 or (it.toInt() and 0x00ff)).substring(1, 3).uppercase(Locale.getDefault())
            }
            return hexValue
        } catch (ex: Exception) {
            println(ex)
            // An unknown algorithm name ends here with an empty result.
            return ""
        }
    }
}
