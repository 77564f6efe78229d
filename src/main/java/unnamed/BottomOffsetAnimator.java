/*
 * Computes a child's offset from its measured height and bottom margin, and animates the child
 * vertically to a target translation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class BottomOffsetAnimator extends MarginAdapter {
    @Override // unnamed.MarginAdapter
    public int getTopOffset() {
        return 1;
    }

    @Override // unnamed.MarginAdapter
    public <V extends View> int getOffset(V child, ViewGroup.MarginLayoutParams params) {
        // For example, a child measured 56 px tall with a 16 px bottom margin gives 72.
        return child.getMeasuredHeight() + params.bottomMargin;
    }

    @Override // unnamed.MarginAdapter
    public <V extends View> ViewPropertyAnimator animateTo(V child, int targetValue) {
        return child.animate().translationY(targetValue);
    }
}
