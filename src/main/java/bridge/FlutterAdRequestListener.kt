package bridge

import android.app.Application
import android.content.Context

/** What the Flutter side asks the Android side about ads (AdRegistry.flutterListener answers). */
interface FlutterAdRequestListener {
    fun loadAd(application: Application, key: String)

    fun isAdLoaded(context: Context, key: String): Boolean

    fun getConfigValue(key: String): String

    fun isAdEnabled(): Boolean
}
