package emoji

import android.content.Context
import client.ServiceClient
import com.android.installreferrer.api.InstallReferrerClient
import device.DeviceStore
import core.Logger

// The app's install-referrer handler (ClientStateListener calls it): stores the referrer the Play service gave, then
// closes the connection.
class InstallReferrerHandler(
    @JvmField val client: ServiceClient,
    @JvmField val context: Context
) {

    fun handleInstallState(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val referrer = client.getReferrerDetails().installReferrer
                val installReferrer = referrer ?: ""
                DeviceStore.save(context, installReferrer)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        Logger.log("Unbinding from service.")
        client.endConnection()
    }
}
