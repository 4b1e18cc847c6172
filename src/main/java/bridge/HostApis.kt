package bridge

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

// The codecs of the three host APIs the Flutter side calls (MyApp registers their handlers); their messages are the
// standard types (a list of arguments in, a list with the result or an error out).
object MainHostApi {
    @JvmField
    val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
}

object ListHostApi {
    @JvmField
    val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
}

object FileHostApi {
    @JvmField
    val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
}
