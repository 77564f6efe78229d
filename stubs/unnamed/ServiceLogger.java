// Stand-in for the logger of Play Core's service connection (Play Integrity), as the fragments in unnamed call it.
package unnamed;

import android.util.Log;

public final class ServiceLogger {
    private final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.i(tag, message);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(Exception e, String message) {
        Log.e(tag, message, e);
    }
}
