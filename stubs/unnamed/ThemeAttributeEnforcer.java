// Stand-in for Material's ThemeEnforcement under the renamed name MaterialRadioButton calls; it hands on to it.
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

public final class ThemeAttributeEnforcer {
    private ThemeAttributeEnforcer() {
    }

    /** The styled attributes, after checking that the theme is a Material one. */
    public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int[] textAppearanceResIndices) {
        return ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIndices);
    }
}
