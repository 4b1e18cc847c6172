package consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation

/** The consent request in progress (UMP): its callback, the consent information and the form. */
class ConsentManager {
    @JvmField
    var callback: ConsentCallback? = null

    @JvmField
    var consentInformation: ConsentInformation? = null

    @JvmField
    var consentForm: ConsentForm? = null

    companion object {
        @JvmField
        var instance: ConsentManager? = null

        @JvmStatic
        fun get(): ConsentManager {
            if (instance == null) {
                instance = ConsentManager()
            }
            return instance!!
        }
    }
}
