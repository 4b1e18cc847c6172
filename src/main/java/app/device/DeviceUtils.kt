package app.device

import bridge.DeviceCallback

/** Device values the app keeps for the Flutter side (the install referrer), and the callback that reads them. */
object DeviceUtils {
    @JvmField
    val values: MutableMap<String, String> = HashMap()

    @JvmField
    var callback: DeviceCallback? = null
}
