/*
 * Static wrapper around ContextCompat.getDrawable, which loads a drawable with the context's
 * theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class ResourceHelper {
    /**
     * The private constructor blocks instances; only the static method is used.
     */
    private ResourceHelper() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
