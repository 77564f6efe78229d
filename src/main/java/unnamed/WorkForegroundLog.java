/*
 * Holds the WorkManager logging tag for the foreground runnable, built once with the library's
 * prefix.
 */
package unnamed;

public final class WorkForegroundLog {

    public static final String tag = androidx.work.Logger.tagWithPrefix("WorkForegroundRunnable");

}
