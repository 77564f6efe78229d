// Stand-in for the Kotlin stdlib's ListBuilder (buildList's list), which Utils in unnamed creates, checks and freezes under a
// renamed name: a growable list until isReadOnly is set, after which every change throws.
package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;

public final class BuilderList extends AbstractList<Object> {
    public static final BuilderList EMPTY = new BuilderList(null);

    static {
        EMPTY.isReadOnly = true;
    }

    public Object[] backing;
    public int length;
    public boolean isReadOnly;

    /** A list holding the given elements, or an empty one for null. */
    public BuilderList(Collection<?> elements) {
        backing = elements == null ? new Object[10] : elements.toArray();
        length = elements == null ? 0 : backing.length;
    }

    public void checkIsMutable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        checkIndex(index, length);
        return backing[index];
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object set(int index, Object element) {
        checkIsMutable();
        checkIndex(index, length);
        Object old = backing[index];
        backing[index] = element;
        return old;
    }

    @Override
    public void add(int index, Object element) {
        checkIsMutable();
        checkIndex(index, length + 1);
        if (length == backing.length) {
            backing = Arrays.copyOf(backing, Math.max(10, length * 2));
        }
        System.arraycopy(backing, index, backing, index + 1, length - index);
        backing[index] = element;
        length++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        checkIsMutable();
        checkIndex(index, length);
        Object old = backing[index];
        System.arraycopy(backing, index + 1, backing, index, length - index - 1);
        backing[--length] = null;
        modCount++;
        return old;
    }

    private static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
