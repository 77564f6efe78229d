/*
 * Pairs a value and an int tag with an index handed to i83; the cast to T is unchecked.
 */
package unnamed;

public final class IndexedValue<T> extends i83<T> {
    public final T value;

    public final int tag;

    public IndexedValue(int tag, int index, Object value) {
        super(index);
        this.value = (T) value;
        this.tag = tag;
    }
}
