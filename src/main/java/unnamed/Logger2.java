package unnamed;

import android.util.Log;

/**
 * Logs a caught exception with its stack trace.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void logError(Throwable e, String tag, String message) {
        Log.e(tag, message, e);
    }
}
