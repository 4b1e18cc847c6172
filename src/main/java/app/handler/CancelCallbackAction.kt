/*
 * When invoked with any throwable, or null, removes the stored callback from the owner's handler
 * so that it no longer runs.
 */
package app.handler

import app.task.CallbackTask

import kotlin.jvm.internal.Lambda

class CancelCallbackAction(
    @JvmField val owner: HandlerDispatcherImpl,
    callback: CallbackTask
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    @JvmField
    val callback: Runnable = callback

    override fun invoke(e: Throwable?) {
        owner.handler.removeCallbacks(callback)
    }
}
