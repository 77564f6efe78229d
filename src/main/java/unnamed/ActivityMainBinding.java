/*
 * Holds the main screen's views: four image buttons, each beside a LinearLayout of matching name,
 * plus two CoordinatorLayouts.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * View binding of activity_main.
 */
public final class ActivityMainBinding {
    public final CoordinatorLayout rootView;
    public final ImageButton btnAllMenu;
    public final ImageButton btnDiary;
    public final ImageButton btnHome;
    public final ImageButton btnWork;
    public final LinearLayout layoutAllMenu;
    public final LinearLayout layoutDiary;
    public final LinearLayout layoutHome;
    public final LinearLayout layoutWork;
    public final CoordinatorLayout mainLayout;

    /**
     * rootView and mainLayout are separate parameters of the same type. getRoot returns only
     * rootView, never mainLayout.
     */
    public ActivityMainBinding(CoordinatorLayout rootView, ImageButton btnAllMenu, ImageButton btnDiary, ImageButton btnHome,
                               ImageButton btnWork, LinearLayout layoutAllMenu, LinearLayout layoutDiary, LinearLayout layoutHome,
                               LinearLayout layoutWork, CoordinatorLayout mainLayout) {
        this.rootView = rootView;
        this.btnAllMenu = btnAllMenu;
        this.btnDiary = btnDiary;
        this.btnHome = btnHome;
        this.btnWork = btnWork;
        this.layoutAllMenu = layoutAllMenu;
        this.layoutDiary = layoutDiary;
        this.layoutHome = layoutHome;
        this.layoutWork = layoutWork;
        this.mainLayout = mainLayout;
    }

    /**
     * This is not an override, because this class does not implement ViewBinding, unlike
     * ActivitySelectComplexBinding.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
