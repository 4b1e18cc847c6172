package consent

import android.content.Context
import app.ads3.AdManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent information is up to date: when consent is required and a form is available the form is shown on the
 * current screen; then (or at once when none is needed) consent counts as obtained and the status is reported.
 */
class ConsentUpdateSuccessListener(
    val manager: ConsentManager,
    val context: Context,
    val callback: ConsentCallback
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val info = manager.consentInformation ?: return
        if (info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED && info.isConsentFormAvailable) {
            UserMessagingPlatform.loadConsentForm(context, { form ->
                manager.consentForm = form
                val activity = AdManager.topActivity
                if (activity == null) {
                    callback.onError("no screen to show the consent form on")
                } else {
                    form.show(activity) { error ->
                        if (error != null) {
                            callback.onError(error.message)
                        } else {
                            callback.onConsentObtained()
                            callback.onStatusChanged(info.consentStatus)
                        }
                    }
                }
            }, { error -> callback.onError(error.message) })
        } else {
            callback.onConsentObtained()
            callback.onStatusChanged(info.consentStatus)
        }
    }
}
