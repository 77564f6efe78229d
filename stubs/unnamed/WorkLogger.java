// Stand-in for WorkManager's Logger as the fragments in unnamed call it under a renamed name; it hands on to androidx.work.Logger.
package unnamed;

import androidx.work.Logger;

public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public static String createTag(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public static String makeTag(String tag) {
        return Logger.tagWithPrefix(tag);
    }

    public void debug(String tag, String message) {
        Logger.get().debug(tag, message);
    }

    public void log(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
