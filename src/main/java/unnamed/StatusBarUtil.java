package unnamed;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Gives a dialog-styled window its own status bar background: white for light content,
 * transparent otherwise.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void applyWindowStyle(Window window, boolean light) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(light ? Color.WHITE : Color.TRANSPARENT);
    }
}
