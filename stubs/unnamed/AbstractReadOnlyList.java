// Stand-in for the Kotlin stdlib's read-only AbstractList, which EnumArrayEntries in unnamed extends under a renamed name.
package unnamed;

public abstract class AbstractReadOnlyList<E> extends kotlin.collections.AbstractList<E> {
    /** The argument is the shrunk constructor's unused marker. */
    public AbstractReadOnlyList(int marker) {
        super();
    }
}
