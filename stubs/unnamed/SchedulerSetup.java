// Stand-in for the log tag of WorkManager's Schedulers under a renamed holder.
package unnamed;

public final class SchedulerSetup {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("Schedulers");

    private SchedulerSetup() {
    }
}
