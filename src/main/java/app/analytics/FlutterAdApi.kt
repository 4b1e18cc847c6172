/*
 * Wraps the engine's BinaryMessenger and sends each result over a BasicMessageChannel using the
 * shared StandardMessageCodec.
 */
package app.analytics

import app.diagnostics.StringUtils
import app.functions.ZeroArgFunction
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Android-to-Dart ad messages: the result of an ad load the Flutter side asked for. */
class FlutterAdApi(val binaryMessenger: BinaryMessenger) {

    fun onAdLoadResult(adTag: String, loaded: Boolean, callback: ZeroArgFunction<Unit>) {
        // A new channel is built on every call. The message is the two-element list of adTag and
        // loaded, and callback runs once the Dart side replies, whatever the reply holds.
        BasicMessageChannel<Any?>(binaryMessenger, StringUtils.decodeText("", ""), codec, null)
            .send(listOf(adTag, loaded)) { callback.invoke() }
    }

    companion object {
        /**
         * The Dart end of the channel has to decode with the standard codec too, or the list
         * cannot be read.
         */
        @JvmField
        val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
    }
}
