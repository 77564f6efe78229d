/*
 * Abstract contract with no state and no method bodies. Through it, a coordinator-layout behavior
 * asks a subclass for heights, insets, margins, offset bounds, the scroll range and a fraction for
 * an offset. It also writes margins onto layout params and asks yes-or-no questions about
 * dragging, flinging, settling and snapping. Since nothing is implemented here, each rule about
 * edges, signs and directions lives in the subclass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorOffsetDelegate {
    public abstract int getBottomInset();

    public abstract int getBottomMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract <V extends View> int getChildHeight(V v);

    public abstract float getFractionForOffset(int i2);

    public abstract int getMaxOffset();

    public abstract int getMinOffset();

    public abstract int getParentHeight(CoordinatorLayout coordinatorLayout);

    public abstract int getScrollRange();

    public abstract int getTopInset();

    public abstract int getTopMargin(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract boolean isFlingAllowed(float f2);

    public abstract boolean isViewDraggable(View view);

    public abstract void setMarginsFor(ViewGroup.MarginLayoutParams marginLayoutParams, int i2, int i3);

    public abstract void setTopMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int i2);

    public abstract boolean shouldSettle(float f2, float f3);

    public abstract boolean shouldSnapTo(View view, float f2);
}
