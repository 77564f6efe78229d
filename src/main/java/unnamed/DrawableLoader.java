package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable resource for the current theme.
 */
public final class DrawableLoader {
    public static Drawable getDrawable(Context context, int resId) {
        return ResourceHelper.getDrawable(context, resId);
    }
}
