package app.analytics

import android.app.Application
import bridge.Navigator
import io.flutter.embedding.engine.FlutterEngine
import java.util.Collections

/** What the Android side holds of the Flutter host (set by MyApp): the engine, the ad listener it calls, its values. */
object AnalyticsBridge {
    @JvmField
    var application: Application? = null

    @JvmField
    var engine: FlutterEngine? = null

    @JvmField
    var listener: bridge.FlutterAdRequestListener? = null

    @JvmField
    var navigator: Navigator? = null

    // values the Flutter side sets (CallbackAdapter)
    @JvmField
    val configValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap())

    // the Dart-side ad API, over the engine's messenger
    val host: FlutterAdApi?
        get() = engine?.let { FlutterAdApi(it.dartExecutor) }
}
