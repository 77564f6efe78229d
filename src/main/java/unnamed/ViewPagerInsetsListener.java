/*
 * Insets listener for a ViewPager that first applies insets to the pager itself and then offers
 * the same insets to every child page. It returns insets cut down to the smallest value any child
 * left on each side. systemInsets is a reused scratch Rect that carries the running minimum
 * through the loop.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public final class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;

    public final Rect systemInsets;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.pager = viewPager;
        this.systemInsets = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
        // Insets consumed by the pager are returned as they are, and no child receives them.
        if (applied.isConsumed()) {
            return applied;
        }
        this.systemInsets.left = applied.getSystemWindowInsetLeft();
        this.systemInsets.top = applied.getSystemWindowInsetTop();
        this.systemInsets.right = applied.getSystemWindowInsetRight();
        this.systemInsets.bottom = applied.getSystemWindowInsetBottom();
        int childCount = this.pager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child receives the full applied insets, not the previous child's result. If the
            // applied top is 24 and one child returns 0 while another returns 24, the top becomes
            // 0.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.pager.getChildAt(i), applied);
            this.systemInsets.left = Math.min(childInsets.getSystemWindowInsetLeft(), this.systemInsets.left);
            this.systemInsets.top = Math.min(childInsets.getSystemWindowInsetTop(), this.systemInsets.top);
            this.systemInsets.right = Math.min(childInsets.getSystemWindowInsetRight(), this.systemInsets.right);
            this.systemInsets.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), this.systemInsets.bottom);
        }
        // The per-side minimums replace the system window insets in the returned copy.
        return applied.replaceSystemWindowInsets(this.systemInsets.left, this.systemInsets.top, this.systemInsets.right, this.systemInsets.bottom);
    }
}
