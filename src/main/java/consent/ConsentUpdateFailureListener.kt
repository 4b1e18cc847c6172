package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent information could not be updated: the request ends with the error. */
class ConsentUpdateFailureListener(val context: Context, val callback: ConsentCallback) :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        callback.onError(formError.message)
    }
}
