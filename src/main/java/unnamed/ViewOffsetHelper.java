/*
 * Keeps a view shifted vertically by targetOffset from a stored baseline of topOffset and
 * leftOffset.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public int leftOffset;
    public int targetOffset;
    public int topOffset;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        View view = this.view;
        int target = this.targetOffset;
        int top = view.getTop();
        int layoutTop = this.topOffset;
        // The shift is the difference from the current top: with topOffset 100, top 130 and target
        // 20, the view moves by -10 to top 120.
        view.offsetTopAndBottom(target - (top - layoutTop));
        // The horizontal shift always returns the left edge to leftOffset.
        view.offsetLeftAndRight(0 - (view.getLeft() - this.leftOffset));
    }

    public final boolean setTargetOffset(int offset) {
        if (this.targetOffset != offset) {
            this.targetOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
