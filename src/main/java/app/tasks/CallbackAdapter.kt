/*
 * Handles Flutter channel messages that hold a key and a value string and passes them to the api's
 * set. It replies listOf(null) on success or ErrorWrapper's wrapped list for any Throwable. The
 * casts run before the try, so their failures are not wrapped.
 */
package app.tasks

import app.api.ApiRegistry
import app.api.HostApi
import app.errors.ErrorWrapper
import io.flutter.plugin.common.BasicMessageChannel

class CallbackAdapter(val api: HostApi) : BasicMessageChannel.MessageHandler<Any?> {

    constructor() : this(ApiRegistry.Defaults.instance)

    override fun onMessage(message: Any?, responder: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        val key = args[0] as String
        val value = args[1] as String
        val reply: List<Any?> = try {
            api.set(key, value)
            listOf(null)
        } catch (t: Throwable) {
            ErrorWrapper.wrap(t)
        }
        responder.reply(reply)
    }
}
