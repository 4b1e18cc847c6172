/*
 * Finishes a BottomAppBar menu transition when its animator ends: it first installs any pending
 * menu resource held in the bar's j0 field, then hands the menu view, animation id, restore flag
 * and whether a menu was swapped to the bar's F method.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuRestoreListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int animationId;
    public final boolean restoreMenu;

    public MenuRestoreListener(BottomAppBar bottomAppBar, ActionMenuView menuView, int animationId, boolean restoreMenu) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.animationId = animationId;
        this.restoreMenu = restoreMenu;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after a cancel too; this flag makes that end call skip all
        // work.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bar = this.bottomAppBar;
            boolean menuChanged = bar.j0 != 0;
            int pendingMenuRes = bar.j0;
            // Swap in the pending menu before finishing the transition.
            if (pendingMenuRes != 0) {
                // Cleared before the menu is rebuilt, so a later end callback sees 0 and does not
                // swap again.
                bar.j0 = 0;
                bar.getMenu().clear();
                bar.n(pendingMenuRes);
            }
            bar.F(this.menuView, this.animationId, this.restoreMenu, menuChanged);
        }
    }
}
