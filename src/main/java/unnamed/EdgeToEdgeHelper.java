package unnamed;

import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * Window set-up on the decor view for API 29+: the decor is drawn as laid out (light), without
 * the system's force-dark pass.
 */
@RequiresApi(29)
public final class EdgeToEdgeHelper {
    private EdgeToEdgeHelper() {
    }

    public static void apply(View decorView) {
        decorView.setForceDarkAllowed(false);
    }
}
