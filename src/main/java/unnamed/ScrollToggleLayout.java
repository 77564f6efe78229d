/*
 * Pager whose swiping can be switched off with one public flag.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class ScrollToggleLayout extends CompatViewPager {
    /**
     * Starts false, so every override below reports no scrolling and consumes no touches until a
     * caller sets it true.
     */
    public boolean scrollEnabled;

    public ScrollToggleLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        // When disabled, the short-circuit skips super entirely, so the pager neither scrolls nor
        // reacts to gestures.
        return this.scrollEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        return this.scrollEnabled && super.canScrollVertically(direction);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return this.scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.scrollEnabled && super.onTouchEvent(event);
    }
}
