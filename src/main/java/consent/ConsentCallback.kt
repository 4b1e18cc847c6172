package consent

/** Told how the consent request ended. */
interface ConsentCallback {
    fun onConsentObtained()

    fun onError(errorMessage: String)

    fun onStatusChanged(consentStatus: Int)
}
