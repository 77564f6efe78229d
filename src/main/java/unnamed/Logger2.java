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

    /** Logs an error of the transport runtime under its tag. */
    public static void error(Throwable e, String tag, String message) {
        logError(e, "TRuntime." + tag, message);
    }

    /** Logs a debug line (the format with its one argument) when the tag is loggable at that level. */
    public static void debug(String tag, String format, Object arg) {
        if (Log.isLoggable("TRuntime." + tag, Log.DEBUG)) {
            Log.d("TRuntime." + tag, String.format(format, arg));
        }
    }
}
