// Stand-in for Room's ObserverWrapper under the renamed name the fragment WeakObserver reads: an observer with the
// ids of its tables.
package unnamed;

public final class ObserverEntry {
    public final TableInvalidationTracker.Observer observer;
    /** The ids of the observed tables. */
    public final int[] tableIds;

    public ObserverEntry(TableInvalidationTracker.Observer observer, int[] tableIds) {
        this.observer = observer;
        this.tableIds = tableIds;
    }
}
