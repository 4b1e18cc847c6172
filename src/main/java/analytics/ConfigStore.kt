package analytics

import android.content.Context
import com.evlalor.emojigif.MyApp

/**
 * The remote config values the app has stored (one string, usually JSON, per key). No remote
 * service is reached here: values are read from the app's settings where they were saved.
 */
class ConfigStore private constructor(private val context: Context) {

    fun getString(key: String): String = PrefsHelper.get(context).getString(key, "") ?: ""

    companion object {
        private var instance: ConfigStore? = null

        @JvmField
        var registration: Any? = null

        @JvmStatic
        fun getInstance(context: Context?): ConfigStore {
            if (instance == null) {
                instance = ConfigStore(context?.applicationContext ?: MyApp.getAppContext())
            }
            return instance!!
        }

        @JvmStatic
        fun register(registration: Any) {
            this.registration = registration
        }
    }
}
