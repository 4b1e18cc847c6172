package bridge

import app.diagnostics.StringUtils
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/** Tells the Flutter side which screen is in front (ActivityTracker calls it). */
class Navigator(val binaryMessenger: BinaryMessenger) {
    fun onScreenShown(screen: String) {
        BasicMessageChannel<Any?>(binaryMessenger, StringUtils.decodeText("", ""), MainHostApi.codec, null)
            .send(listOf(screen))
    }
}
