/*
 * Callback passed to a floating action button; its b override reads BottomAppBar's static i0 value
 * into a local and returns.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimationListener extends FloatingActionButton.a {
    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a
    public final void b() {
        int u0;
        u0 = BottomAppBar.i0;
    }
}
