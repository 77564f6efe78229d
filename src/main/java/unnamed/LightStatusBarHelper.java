/*
 * Turns on the light status bar appearance through a WindowInsetsController, which gives dark
 * status bar icons.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class LightStatusBarHelper {
   // 8 is WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS.
   public static void setLightStatusBars(WindowInsetsController controller) {
      // The value and the mask are both 8, so only that flag changes and all other appearance bits
      // are kept.
      controller.setSystemBarsAppearance(8, 8);
   }
}
