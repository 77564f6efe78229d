package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class WindowHelper {
    private WindowHelper() {
    }

    /**
     * With fitsSystemWindows false the content is laid out under the system bars.
     */
    public static void applyWindowFlags(Window window, boolean fitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows);
    }
}
