/*
 * Wraps one Play install referrer client; callers start the connection, read the details, then end
 * it.
 */
package client

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

/** The Play install referrer service, over the Play Install Referrer library. */
class ServiceClient(context: Context) {
    private val client: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()

    fun startConnection(listener: InstallReferrerStateListener) = client.startConnection(listener)

    /**
     * Read only after the listener reports the setup finished with an OK response.
     */
    fun getReferrerDetails(): ReferrerDetails = client.installReferrer

    fun endConnection() = client.endConnection()
}
