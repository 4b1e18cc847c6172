/*
 * Global-layout callback that unregisters one OneShotDrawListener from the stored view, using the
 * view's ViewTreeObserver as obtained at layout time; getClass throws if the listener is null.
 */
package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OneShotDrawListener listener;
    public final View view;

    public DrawListenerRemover(OneShotDrawListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        this.listener.getClass();
        this.view.getViewTreeObserver().removeOnDrawListener(this.listener);
    }
}
