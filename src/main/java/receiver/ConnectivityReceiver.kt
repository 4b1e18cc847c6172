package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import common.NetworkUtils

/** Tells its listener whether the device is connected each time connectivity changes. */
class ConnectivityReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onNetworkStateChanged(connected: Boolean) {}
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onNetworkStateChanged(NetworkUtils.isConnected(context))
    }
}
