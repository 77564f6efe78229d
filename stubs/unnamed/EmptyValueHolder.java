// Stand-in for the Compose runtime's empty ThreadMap, which ThreadLocalValue in unnamed starts from under a renamed name.
package unnamed;

public final class EmptyValueHolder {
    private EmptyValueHolder() {
    }

    public static final LongKeyMap EMPTY = new LongKeyMap(0, new long[0], new Object[0]);
}
