package app.listeners

import app.functions.ZeroArgFunction
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Runs the given callback once the Mobile Ads SDK reports its initialization complete. */
class InitCompleteListener(private val callback: ZeroArgFunction<Unit>) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        callback.invoke()
    }
}
