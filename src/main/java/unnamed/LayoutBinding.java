/*
 * Holds the splash layout's root CoordinatorLayout, given at construction.
 */
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of activity_splash.
 */
public final class LayoutBinding {
    public final CoordinatorLayout root;

    public LayoutBinding(CoordinatorLayout root) {
        this.root = root;
    }
}
