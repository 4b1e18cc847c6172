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

    public LifecycleAdContainer(Lifecycle lifecycle, ViewGroup viewGroup, Function0<Unit> removeCallback) {
        // The stop action is always a no-op; callers cannot supply their own.
        Function0<Unit> stopCallback = () -> Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        this.lifecycle = lifecycle;
        this.container = viewGroup;
        this.onStop = stopCallback;
        this.remove = removeCallback;
        // Registration happens in the constructor, so every instance observes its lifecycle until
        // ON_DESTROY removes it.
        lifecycle.addObserver(this);
    }

    public LifecycleAdContainer() {
        throw null;
    }

    // Runs onStop when the lifecycle stops; on destroy unregisters and runs remove.
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Function0<Unit> function0;
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregister before running remove, so no further events reach this container once the
            // lifecycle is destroyed.
            this.lifecycle.removeObserver(this);
            function0 = this.remove;
        } else {
            // Every other event, including ON_START and ON_RESUME, is ignored.
            if (event != Lifecycle.Event.ON_STOP) {
                return;
            }
            function0 = this.onStop;
        }
        function0.invoke();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LifecycleAdContainer)) {
            return false;
        }
        LifecycleAdContainer lifecycleAdContainer = (LifecycleAdContainer) obj;
        // Value equality over all four fields, matching hashCode below.
        if (!Intrinsics.areEqual(this.lifecycle, lifecycleAdContainer.lifecycle) || !Intrinsics.areEqual(this.container, lifecycleAdContainer.container) || !Intrinsics.areEqual(this.onStop, lifecycleAdContainer.onStop) || !Intrinsics.areEqual(this.remove, lifecycleAdContainer.remove)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines field hashes with multiplier 31, in lifecycle, container, onStop, remove order.
        return this.remove.hashCode() + ((this.onStop.hashCode() + ((this.container.hashCode() + (this.lifecycle.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "LifecycleAdContainer(lifecycle=" + this.lifecycle + ", container=" + this.container + ", onStop=" + this.onStop + ", remove=" + this.remove + ')';
    }
}
