package app.handler

import dispatch.DelayScheduler
import dispatch.MainDispatcher

/**
 * Represents a [MainDispatcher] based on a [android.os.Handler].
 */
public sealed class HandlerDispatcher : MainDispatcher(), DelayScheduler {

}
