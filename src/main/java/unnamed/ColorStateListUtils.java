/*
 * Returns the given color list, or a list holding the fully transparent color 0 for every state
 * when it is null.
 */
package unnamed;

import android.content.res.ColorStateList;

public final class ColorStateListUtils {
    public static ColorStateList orDefault(ColorStateList colorStateList) {
        if (colorStateList != null) {
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }
}
