package unnamed;

import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * Turns the system's force-dark rendering off for one view (API 29+).
 */
@RequiresApi(29)
public final class ForceDarkHelper {
    private ForceDarkHelper() {
    }

    public static void disable(View view) {
        view.setForceDarkAllowed(false);
    }
}
