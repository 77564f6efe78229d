// Stand-in for the part of Room's InvalidationTracker that the fragment WeakObserver reads: how many observers each
// table has, which tells when its trigger must go.
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class TableTriggerState {
    public final ObservedTableStates observedTableStates;

    public TableTriggerState(int tableCount) {
        this.observedTableStates = new ObservedTableStates(tableCount);
    }

    /** Stand-in for Room's ObservedTableStates: the observer count of each table. */
    public static final class ObservedTableStates {
        private final ReentrantLock lock = new ReentrantLock();
        private final long[] observerCounts;

        public ObservedTableStates(int tableCount) {
            this.observerCounts = new long[tableCount];
        }

        /** Counts one observer less on each table; true when a table lost its last one (its trigger must go). */
        public boolean onRemoved(int[] tableIds) {
            lock.lock();
            try {
                boolean shouldSync = false;
                for (int tableId : tableIds) {
                    long previous = observerCounts[tableId];
                    observerCounts[tableId] = previous - 1;
                    if (previous == 1L) {
                        shouldSync = true;
                    }
                }
                return shouldSync;
            } finally {
                lock.unlock();
            }
        }
    }
}
