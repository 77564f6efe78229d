/*
 * Runs cleanup on the given AppCompatDelegateImpl when the content frame leaves its window; the
 * attach callback does nothing.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.DecorContentParent;

public final class DecorAttachListener implements ContentFrameLayout.OnAttachListener {

    public final AppCompatDelegateImpl delegate;

    public DecorAttachListener(AppCompatDelegateImpl appCompatDelegateImpl) {
        this.delegate = appCompatDelegateImpl;
    }

    @Override // androidx.appcompat.widget.ContentFrameLayout.OnAttachListener
    public final void onAttachedFromWindow() {
    }

    @Override // androidx.appcompat.widget.ContentFrameLayout.OnAttachListener
    public final void onDetachedFromWindow() {
        AppCompatDelegateImpl appCompatDelegateImpl = this.delegate;
        DecorContentParent decorContentParent = appCompatDelegateImpl.s;
        if (decorContentParent != null) {
            decorContentParent.dismissPopups();
        }
        // y is removed from m's decor view before x is dismissed, and x is set to null even when
        // it was not showing; an IllegalArgumentException from dismiss is ignored so the remaining
        // steps still run.
        if (appCompatDelegateImpl.x != null) {
            appCompatDelegateImpl.m.getDecorView().removeCallbacks(appCompatDelegateImpl.y);
            if (appCompatDelegateImpl.x.isShowing()) {
                try {
                    appCompatDelegateImpl.x.dismiss();
                } catch (IllegalArgumentException unused) {
                }
            }
            appCompatDelegateImpl.x = null;
        }
        InsetsCompat insetsCompat = appCompatDelegateImpl.z;
        if (insetsCompat != null) {
            insetsCompat.dismiss();
        }
        // Last step: c(true) is called on the MenuBuilder held in h of R(0)'s result, when that is
        // non-null.
        MenuBuilder menuBuilder = appCompatDelegateImpl.R(0).h;
        if (menuBuilder != null) {
            menuBuilder.c(true);
        }
    }
}
