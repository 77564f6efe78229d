// Stand-in for the typeface side of Material's CollapsingTextHelper as the Material fragments in unnamed call it.
package unnamed;

import android.graphics.Typeface;

public abstract class TypefaceTextHelper {
    public Typeface typeface;

    /** Takes the loaded typeface; true when it differs from the one in use. */
    public boolean updateTypeface(Typeface newTypeface) {
        if (newTypeface == null || newTypeface.equals(typeface)) {
            return false;
        }
        typeface = newTypeface;
        return true;
    }

    /** Lays the text out again with the current typeface; force even when nothing else changed. */
    public abstract void recalculate(boolean force);
}
