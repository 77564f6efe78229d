// Stand-in for the coroutine block of Room's InvalidationTracker that syncs the tables' triggers, which the fragment
// WeakObserver runs after dropping an observer.
package unnamed;

public final class SyncTablesTask implements Runnable {
    public final TableInvalidationTracker tracker;
    /** The continuation the coroutine form carries; unused here. */
    public final Object continuation;

    public SyncTablesTask(TableInvalidationTracker tracker, Object continuation) {
        this.tracker = tracker;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        tracker.syncTriggers();
    }
}
