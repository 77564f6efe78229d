/*
 * Insets listener that pads a view by the window insets on top of fixed base paddings and can also
 * grow the view's height by the top inset.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ViewInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final View view;

    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;

    /**
     * A negative value leaves the view's height untouched; otherwise the height becomes this value
     * plus the top inset.
     */
    public final int heightPx;

    public ViewInsetsPaddingListener(View view, int heightPx, int paddingLeft, int paddingTop, int paddingRight) {
        this.heightPx = heightPx;
        this.view = view;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(519);
        final View inset_view = this.view;
        final int heightPx = this.heightPx;

        if (heightPx >= 0) {
            inset_view.getLayoutParams().height = heightPx + insets.top;
            inset_view.setLayoutParams(inset_view.getLayoutParams());
        }

        // Base paddings come from fields, not from the view, so repeated inset passes don't add
        // up: paddingTop 8 with a top inset of 24 gives 32 every time. Bottom padding is kept as
        // it is.
        inset_view.setPadding(this.paddingLeft + insets.left,
                this.paddingTop + insets.top,
                this.paddingRight + insets.right,
                inset_view.getPaddingBottom());

        // The incoming insets are returned unchanged, with nothing consumed.
        return windowInsetsCompat;
    }
}
