/*
 * Passes each install-referrer setup result to a fresh InstallReferrerHandler built from this
 * listener's client and context.
 */
package listeners

import android.content.Context
import client.ServiceClient
import com.android.installreferrer.api.InstallReferrerStateListener
import emoji.InstallReferrerHandler

/** Hands the referrer service's answer to the app's handler (InstallReferrerHandler.handleInstallState). */
class ClientStateListener(val client: ServiceClient, val context: Context) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        InstallReferrerHandler(client, context).handleInstallState(responseCode)
    }

    /**
     * A disconnect is ignored, and nothing here retries the connection.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
