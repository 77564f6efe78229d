// Stand-in for androidx.collection's IndexBasedArrayIterator, which a fragment in unnamed extends under a renamed name.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator<T> implements Iterator<T> {
    /**
     * Public here; androidx.collection's IndexBasedArrayIterator keeps size, index and canRemove
     * private.
     */
    public int size;
    public int index;
    public boolean canRemove;

    public IndexedIterator(int startingSize) {
        this.size = startingSize;
    }

    public abstract T elementAt(int index);

    public abstract void removeAt(int index);

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public T next() {
        if (!hasNext()) throw new NoSuchElementException();
        T result = elementAt(index);
        index++;
        canRemove = true;
        return result;
    }

    @Override
    public void remove() {
        if (!canRemove) throw new IllegalStateException("Call next() before removing an element.");
        index--;
        size--;
        canRemove = false;
        removeAt(index);
    }
}
