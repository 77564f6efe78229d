// Stand-in for a Compose ui-graphics internal that checks the platform before a graphics layer is drawn.
package unnamed;

import android.os.Build;

public final class ApiSupport {
    private ApiSupport() {
    }

    /** Fails on a platform below the lowest API level Compose runs on (21). */
    public static void check() {
        if (Build.VERSION.SDK_INT < 21) {
            throw new UnsupportedOperationException("API level " + Build.VERSION.SDK_INT + " is below 21");
        }
    }
}
