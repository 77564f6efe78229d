// Stand-in for Room's InvalidationTracker under the renamed name the fragment WeakObserver uses: the observers by
// table, under their lock, and the state of the tables' triggers.
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public abstract class TableInvalidationTracker {
    /** Guards observers. */
    public final ReentrantLock observerLock = new ReentrantLock();
    /** Each observer with the ids of the tables it observes. */
    public final LinkedHashMap<Observer, ObserverEntry> observers = new LinkedHashMap<>();
    /** How many observers each table has. */
    public final TableTriggerState triggerState;

    protected TableInvalidationTracker(int tableCount) {
        this.triggerState = new TableTriggerState(tableCount);
    }

    /** Adds or drops the tables' triggers to match the observed tables. */
    public abstract void syncTriggers();

    /** An observer of some tables; Room's own observer type, so either tracker takes it. */
    public abstract static class Observer extends androidx.room.InvalidationTracker.Observer {
        protected Observer(String[] tables) {
            super(tables);
        }
    }
}
