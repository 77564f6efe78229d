package unnamed;

import android.app.UiModeManager;

import androidx.annotation.RequiresApi;

/**
 * Keeps the application in light mode at the system level (API 31+).
 */
@RequiresApi(31)
public final class UiModeHelper {
    private UiModeHelper() {
    }

    public static void applyNightMode(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
    }
}
