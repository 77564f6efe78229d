// Stand-in for the log tag of WorkManager's BroadcastReceiverConstraintTracker under a second name; it is TrackerTags' tag.
package unnamed;

public final class ReceiverTrackerTags {
    public static final String TAG = TrackerTags.TAG;

    private ReceiverTrackerTags() {
    }
}
