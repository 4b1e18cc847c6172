/*
 * Binds an ad container view to a lifecycle: observing starts at construction, ON_STOP runs the
 * stop callback, and ON_DESTROY unregisters and runs remove.
 */
package dev.common.admanager.base

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

data class LifecycleAdContainer(
    val lifecycle: Lifecycle,
    val container: ViewGroup,
    val onStop: () -> Unit,
    val remove: () -> Unit
) : LifecycleEventObserver {
    // Container whose stop callback does nothing
    constructor(lifecycle: Lifecycle, container: ViewGroup, remove: () -> Unit) :
        this(lifecycle, container, {}, remove)

    /**
     * copy() also runs init, so each copy registers as an observer too.
     */
    init { lifecycle.addObserver(this) }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> dispose()
            Lifecycle.Event.ON_STOP -> onStop()
            else -> Unit
        }
    }
    /**
     * Callable directly; unregistering first keeps a later ON_DESTROY from running remove again.
     */
    fun dispose() {
        lifecycle.removeObserver(this)
        remove.invoke()
    }
}
