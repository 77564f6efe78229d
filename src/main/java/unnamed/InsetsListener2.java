/*
 * Sets a view's padding to the system bars' insets whenever insets are applied to it.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the view by the system bars' insets.
 */
public final class InsetsListener2 implements OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned unchanged, so they are not consumed.
        return windowInsets;
    }
}
