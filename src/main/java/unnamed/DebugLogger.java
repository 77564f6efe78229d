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

    /** Builds prefix + first + separator + second, e.g. "index: 5, size: 3". */
    public static String format(String prefix, int first, int second, String separator) {
        return prefix + first + separator + second;
    }

    /** Logs a debug message. */
    public static void d(String message) {
        Log.d(TAG, message);
    }
}
