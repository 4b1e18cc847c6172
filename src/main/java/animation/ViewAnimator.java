package animation;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Sets up the view's property animation (target alpha, duration); the caller starts it through viewRef.
 */
public final class ViewAnimator {
    public final WeakReference<View> viewRef;

    public ViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public ViewAnimator alpha(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    public ViewAnimator setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }
}
