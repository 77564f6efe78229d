// Stand-in for a Room observer under the renamed name the fragment WeakObserver wraps: an observer that keeps the
// names of the tables it observes.
package unnamed;

public abstract class TableObserver extends TableInvalidationTracker.Observer {
    /** The observed tables. */
    public final String[] tables;

    protected TableObserver(String[] tables) {
        super(tables);
        this.tables = tables;
    }
}
