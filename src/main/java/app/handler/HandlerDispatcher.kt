package app.handler

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Represents a [MainCoroutineDispatcher] based on a [android.os.Handler].
 */
@OptIn(InternalCoroutinesApi::class)
public sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {

}
