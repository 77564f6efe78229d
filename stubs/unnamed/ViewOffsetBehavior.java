// Stand-in for Material's ViewOffsetBehavior (a CoordinatorLayout behavior that moves its view by a top/bottom offset), which
// a fragment in unnamed extends under this name; the fragment's touch handlers carry the shrunk names g (intercept) and r (touch).
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper viewOffsetHelper;
    public int tempTopBottomOffset;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract boolean g(CoordinatorLayout parent, V child, MotionEvent ev);

    public abstract boolean r(CoordinatorLayout parent, V child, MotionEvent ev);

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return g(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        return r(parent, child, ev);
    }

    /**
     * Unlike Material's ViewOffsetBehavior, which also applies and clears a pending left/right
     * offset after layout, this stub keeps and applies only a pending top/bottom offset.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
        }
        viewOffsetHelper.topOffset = child.getTop();
        viewOffsetHelper.leftOffset = child.getLeft();
        viewOffsetHelper.applyOffsets();
        if (tempTopBottomOffset != 0) {
            viewOffsetHelper.setTargetOffset(tempTopBottomOffset);
            tempTopBottomOffset = 0;
        }
        return true;
    }

    public int getTopAndBottomOffset() {
        return viewOffsetHelper != null ? viewOffsetHelper.targetOffset : 0;
    }

    public int getTopBottomOffsetForScrollingSibling() {
        return getTopAndBottomOffset();
    }
}
