/*
 * Sets a floating action button's X translation from a value the bottom app bar derives from the
 * stored offset, then passes a new FabAnimationListener and true to the button's i method.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabTranslator extends FloatingActionButton.a {
    public final BottomAppBar bottomAppBar;
    /**
     * Offset handed to the bar each time the callback runs; fixed at construction.
     */
    public final int fabOffset;

    public BottomAppBarFabTranslator(BottomAppBar bottomAppBar, int i) {
        this.bottomAppBar = bottomAppBar;
        this.fabOffset = i;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bottomAppBar.A(this.fabOffset));
        floatingActionButton.i(new FabAnimationListener(), true);
    }
}
