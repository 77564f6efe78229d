package unnamed;

import android.util.Log;

import io.sentry.Sentry;

/**
 * Reports a request that could not reach the server, with the endpoint it was sent to; the
 * callers use several names for the same report.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String url) {
        Log.e("HRStudio", "Server connection error :: " + url);
        Sentry.captureMessage("Server connection error :: " + url);
    }

    public static void e(String url) {
        report(url);
    }

    public static void logConnectionFailure(String url) {
        report(url);
    }

    public static void logError(String url) {
        report(url);
    }

    public static void reportFailedRequest(String url) {
        report(url);
    }

    public static void reportFailure(String url) {
        report(url);
    }
}
