// Stand-in for WorkManager's Logger under a second renamed name used by fragments in unnamed.
package unnamed;

import androidx.work.Logger;

public final class Logger3 {
    private Logger3() {
    }

    public static String createTag(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static Logger get() {
        return Logger.get();
    }
}
