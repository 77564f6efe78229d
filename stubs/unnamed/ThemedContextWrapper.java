// Stand-in for the theme-carrying context wrapper of androidx.core's ResourcesCompat that a fragment in unnamed names under a renamed name.
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

public final class ThemedContextWrapper extends ContextThemeWrapper {
    /** When set, the theme this context hands out instead of its own. */
    public Resources.Theme theme;

    public ThemedContextWrapper(Context base) {
        super(base, 0);
    }

    @Override
    public Resources.Theme getTheme() {
        return theme != null ? theme : super.getTheme();
    }
}
