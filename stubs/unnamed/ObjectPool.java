// Stand-in for the Compose runtime's MutableVector, which fragments in unnamed use under a renamed name.
package unnamed;

import java.util.Arrays;

public final class ObjectPool<T> {
    public T[] content;
    public int size;

    /** Starts empty, with the given array as its first backing store. */
    public ObjectPool(T[] content) {
        this.content = content;
        this.size = 0;
    }

    /** Appends the element, growing the backing array when full. */
    public final boolean add(T element) {
        if (this.size == this.content.length) {
            this.content = Arrays.copyOf(this.content, Math.max(this.size * 2, 16));
        }
        this.content[this.size++] = element;
        return true;
    }
}
