/*
 * On the first pre-draw pass, detaches itself from the view's ViewTreeObserver and schedules two
 * actions on the main looper: frontAction at the head of the queue and postedAction at its tail.
 */
package app.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    @SuppressLint({"ThreadPoolCreation"})
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable frontAction;
    public final Runnable postedAction;
    public final AtomicReference<View> viewRef;

    public PreDrawListener(View view, Runnable delayedTask, Runnable frontTask) {
        this.viewRef = new AtomicReference<>(view);
        this.postedAction = delayedTask;
        this.frontAction = frontTask;
    }

    @Override
    public final boolean onPreDraw() {
        // Clearing the reference makes later calls return early, so each action is scheduled once.
        View view = this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.handler.post(this.postedAction);
        this.handler.postAtFrontOfQueue(this.frontAction);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
