/*
 * Holds one constant, the WorkManager logger tag for the battery-not-low tracker, built with the
 * library's tag prefix.
 */
package unnamed;

public final class LogTags {
   public static final String TAG = androidx.work.Logger.tagWithPrefix("BatteryNotLowTracker");
}
