/*
 * Writes caught throwables to the Android error log under one tag, and every alias method forwards
 * to e. A separate helper stores a string preference.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Logs caught exceptions; the callers use several names for the same logging.
 */
public final class ErrorLogger {
    private static final String TAG = "HRStudio";

    private ErrorLogger() {
    }

    public static void e(Throwable throwable) {
        // The throwable's toString becomes the message, and the throwable itself supplies the
        // stack trace.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void log(Throwable throwable) {
        e(throwable);
    }

    public static void logError(Throwable throwable) {
        e(throwable);
    }

    public static void logException(Throwable throwable) {
        e(throwable);
    }

    public static void logToReportException(Throwable throwable) {
        e(throwable);
    }

    public static void report(Throwable throwable) {
        e(throwable);
    }

    public static void saveString(SharedPreferences preferences, String key, String value) {
        // apply returns at once and writes to disk in the background, without reporting whether
        // the write succeeded.
        preferences.edit().putString(key, value).apply();
    }
}
