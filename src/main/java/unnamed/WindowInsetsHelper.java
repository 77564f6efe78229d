/*
 * Clears the light-status-bar appearance bit (mask 8) by writing 0 under that mask, leaving all
 * other appearance bits unchanged.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
