/*
 * Callback handed a FloatingActionButton that moves it horizontally to the offset the bar's C
 * method gives for the stored anchorIndex, then registers a nested callback on the button through
 * k with true.
 */
package app.ui;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationCallback extends FloatingActionButton.a_2 {
    public final int anchorIndex;
    public final BottomAppBar bottomAppBar;

    public FabTranslationCallback(BottomAppBar bottomAppBar, int anchorIndex) {
        this.bottomAppBar = bottomAppBar;
        this.anchorIndex = anchorIndex;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(bottomAppBar.C(anchorIndex));
        floatingActionButton.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                // The nested callback's b only reads the bar and BottomAppBar.m0, changing no
                // state.
                BottomAppBar bar = FabTranslationCallback.this.bottomAppBar;
                int ignored = BottomAppBar.m0;
                bar.getClass();
            }
        }, true);
    }
}
