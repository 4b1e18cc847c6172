package bridge

import app.errors.ErrorWrapper
import io.flutter.plugin.common.BasicMessageChannel

/**
 * A host API call from the Flutter side: the message is the list of arguments, the reply a list holding the result,
 * or the error (ErrorWrapper) when the call throws.
 */
abstract class HostCall : BasicMessageChannel.MessageHandler<Any?> {
    abstract fun call(args: List<Any?>): Any?

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val result: List<Any?> = try {
            listOf(call(message as List<Any?>? ?: emptyList()))
        } catch (t: Throwable) {
            ErrorWrapper.wrap(t)
        }
        reply.reply(result)
    }
}
