/*
 * Animation listener tied to one BottomAppBar: the end callback clears the bar's field V, and the
 * start callback does nothing beyond touching the bar.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarEndListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public BottomAppBarEndListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // getClass throws NullPointerException if the bar is null.
        bottomAppBar.getClass();
        // Release the bar's reference to the finished animator.
        bottomAppBar.V = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        bottomAppBar.getClass();
    }
}
