package emoji

import android.content.Context
import client.ServiceClient
import device.DeviceStore
import core.Logger

// The app's install-referrer handler (ClientStateListener calls it): stores the referrer the Play service gave, then
// closes the connection.
class EmojiEditTextHelper(
    @JvmField val owner: Any,
    @JvmField val helper: Any
) {

    fun handleInstallState(i: Int) {
        val referrerConnection = owner as ServiceClient

        if (i == 0) {
            try {
                val referrer = referrerConnection.getReferrerDetails().installReferrer
                val installReferrer = referrer ?: ""
                val context = helper as Context
                DeviceStore.save(context, installReferrer)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        Logger.log("Unbinding from service.")
        referrerConnection.endConnection()
    }
}
