/*
 * Ties a view container to a Lifecycle so that lifecycle events drive callbacks. The constructor
 * registers the object as an observer. ON_STOP then runs a stop action that does nothing, and
 * ON_DESTROY detaches the observer before running the caller's remove callback. Equality, hashing
 * and the text form all use the four fields, as a value type would.
 */
package dev.garvodor.admanager.base;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleAdContainer implements LifecycleEventObserver {

    public final Lifecycle lifecycle;

    public final ViewGroup container;

    public final Function0<Unit> onStop;

    public final Function0<Unit> remove;

    /**
     * Only container is checked for null here, and a null lifecycle fails at the addObserver call.
     */
    public LifecycleAdContainer(Lifecycle lifecycle, ViewGroup container, Function0<Unit> remove) {
        Intrinsics.checkNotNullParameter(container, "container");
        this.lifecycle = lifecycle;
        this.container = container;
        // The stop action is always a no-op; callers cannot supply their own.
        this.onStop = () -> Unit.INSTANCE;
        this.remove = remove;
        // Registering on construction means callers need no separate start step.
        lifecycle.addObserver(this);
    }

    public LifecycleAdContainer() {
        // Throwing null raises NullPointerException, so instances come only from the
        // three-argument constructor.
        throw null;
    }

    // Runs onStop when the lifecycle stops; on destroy unregisters and runs remove.
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Function0<Unit> action;
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregistering first means no later events reach this object once remove has run.
            this.lifecycle.removeObserver(this);
            action = this.remove;
        } else {
            // Create, start, resume, pause and any other events are ignored.
            if (event != Lifecycle.Event.ON_STOP) {
                return;
            }
            action = this.onStop;
        }
        action.invoke();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LifecycleAdContainer)) {
            return false;
        }
        LifecycleAdContainer other = (LifecycleAdContainer) obj;
        if (!Intrinsics.areEqual(this.lifecycle, other.lifecycle) || !Intrinsics.areEqual(this.container, other.container) || !Intrinsics.areEqual(this.onStop, other.onStop) || !Intrinsics.areEqual(this.remove, other.remove)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31, as ((lifecycle*31 + container)*31 + onStop)*31 +
        // remove.
        return this.remove.hashCode() + ((this.onStop.hashCode() + ((this.container.hashCode() + (this.lifecycle.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "LifecycleAdContainer(lifecycle=" + this.lifecycle + ", container=" + this.container + ", onStop=" + this.onStop + ", remove=" + this.remove + ')';
    }
}
