/*
 * Runs an action once on the main thread at the first onDraw call, then detaches itself from that
 * view's ViewTreeObserver through a DrawListenerRemover on the next layout pass.
 */
package app.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {

    @SuppressLint({"ThreadPoolCreation"})
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable action;
    public final AtomicReference<View> viewRef;

    public OneShotDrawListener(View view, Runnable action) {
        this.viewRef = new AtomicReference<>(view);
        this.action = action;
    }

    @Override
    public final void onDraw() {
        // getAndSet(null) lets only the first onDraw through; later draws before removal see null
        // and return.
        View view = this.viewRef.getAndSet(null);
        if (view == null) {
            return;
        }
        // The draw listener cannot be removed while drawing, so defer it to the next layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerRemover(this, view));
        // Queued ahead of other pending main-thread messages.
        this.handler.postAtFrontOfQueue(this.action);
    }
}
