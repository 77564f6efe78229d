// Stand-in for the array-backed iterator base (kotlin.jvm.internal.ArrayIterator-like) that a fragment in unnamed extends under a renamed name.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ArrayIteratorBase implements Iterator {
    public Object[] array = new Object[0];
    public int index;

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public abstract Object next();

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
