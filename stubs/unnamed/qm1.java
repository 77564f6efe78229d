// Stand-in for Material's MaterialAttributes.resolve, which a fragment in unnamed calls under its shrunk name.
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public final class qm1 {
    private qm1() {
    }

    /** The theme's value for the attribute, or null when the theme does not set it. */
    public static TypedValue a(Resources.Theme theme, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (theme.resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }
}
