package unnamed;

import android.util.Log;

/**
 * Logs an error message of the camera screen.
 */
public final class DebugLogger {
    private static final String TAG = "DebugLogger";

    private DebugLogger() {
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }
}
