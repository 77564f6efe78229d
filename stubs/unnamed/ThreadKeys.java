// Stand-in for the Compose runtime's MainThreadId, which ThreadLocalValue in unnamed reads under a renamed name: the id of the main looper's thread, or -1 without one.
package unnamed;

import android.os.Looper;

public final class ThreadKeys {
    private ThreadKeys() {
    }

    public static final long MAIN_KEY = mainThreadId();

    private static long mainThreadId() {
        try {
            return Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
            return -1L;
        }
    }
}
