// Stand-in for the Kotlin stdlib's EmptyList object under the shrunk name k23 in unnamed uses; "a" is its single instance.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class el0 extends AbstractList<Object> implements RandomAccess {
    public static final el0 a = new el0();

    private el0() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }
}
