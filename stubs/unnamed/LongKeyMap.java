// Stand-in for the Compose runtime's ThreadMap, which ThreadLocalValue in unnamed uses under a renamed name: values kept by thread id in a sorted key array.
package unnamed;

public final class LongKeyMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public LongKeyMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /** The index of key, or a negative number when it is absent. */
    public int indexOf(long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midKey = keys[mid];
            if (midKey < key) {
                low = mid + 1;
            } else if (midKey > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /** A new map holding the live entries of this one plus key with value, still sorted by key. */
    public LongKeyMap withValue(long key, Object value) {
        int live = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != null) {
                live++;
            }
        }
        int newSize = live + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        int dest = 0;
        boolean inserted = false;
        for (int source = 0; source < size; source++) {
            if (values[source] == null) {
                continue;
            }
            if (!inserted && keys[source] > key) {
                newKeys[dest] = key;
                newValues[dest] = value;
                dest++;
                inserted = true;
            }
            newKeys[dest] = keys[source];
            newValues[dest] = values[source];
            dest++;
        }
        if (!inserted) {
            newKeys[dest] = key;
            newValues[dest] = value;
        }
        return new LongKeyMap(newSize, newKeys, newValues);
    }
}
