/*
 * Lets a table observer stay registered with a TableInvalidationTracker while still being
 * garbage-collectable. Invalidations are forwarded to the delegate while it is reachable. The
 * first invalidation after it has been collected removes this wrapper from the tracker and updates
 * the observed-table counts.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A wrapper observer that holds weak reference to the delegated observer.
 *
 * @see TableInvalidationTracker.Observer
 */
public final class WeakObserver extends TableInvalidationTracker.Observer {
    public final TableInvalidationTracker registry;
    public final WeakReference<TableInvalidationTracker.Observer> observerRef;

    public WeakObserver(TableInvalidationTracker tracker, TableObserver observer) {
        // Registers for the same tables as the delegate and throws if the observer is null.
        super(Objects.requireNonNull(observer).tables);
        this.registry = tracker;
        this.observerRef = new WeakReference<>(observer);
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        Objects.requireNonNull(tables);
        TableInvalidationTracker.Observer delegate = this.observerRef.get();
        if (delegate == null) {
            // The delegate was collected: unregister this wrapper from the tracker.
            TableInvalidationTracker tracker = this.registry;
            ReentrantLock lock = tracker.observerLock;
            lock.lock();
            ObserverEntry entry;
            try {
                // Removal happens under the tracker's observer lock, and the trigger-state update
                // runs after the lock is released.
                entry = (ObserverEntry) tracker.observers.remove(this);
            } finally {
                lock.unlock();
            }
            // A null entry means this wrapper was no longer registered, so the table counts are
            // not decremented twice.
            if (entry != null) {
                TableTriggerState triggerState = tracker.triggerState;
                int[] tableIds = entry.tableIds;
                // When onRemoved returns true for this wrapper's table ids, a SyncTablesTask is
                // run through BlockingRunner to bring the tracker's triggers in line.
                if (triggerState.observedTableStates.onRemoved(tableIds)) {
                    BlockingRunner.run(new SyncTablesTask(tracker, null));
                }
            }
            return;
        }
        delegate.onInvalidated(tables);
    }
}
