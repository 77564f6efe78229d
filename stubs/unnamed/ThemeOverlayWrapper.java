// Stand-in for Material's MaterialThemeOverlay under the renamed name MaterialRadioButton calls; it hands on to it.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class ThemeOverlayWrapper {
    private ThemeOverlayWrapper() {
    }

    /** The context with the theme overlay that the attributes or the default style name, if any. */
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes);
    }
}
