package app.util2

import android.os.Handler
import android.os.Message

/**
 * Wraps a handler and swallows exceptions thrown while it handles messages.
 */
class SafeHandler(
    val delegate: Handler
) : Handler() {

    override fun handleMessage(msg: Message) {
        try {
            delegate.handleMessage(msg)
        } catch (ex: Exception) {
        }
    }

    override fun dispatchMessage(message: Message) {
        try {
            delegate.dispatchMessage(message)
        } catch (ex: Exception) {
        }
    }
}
