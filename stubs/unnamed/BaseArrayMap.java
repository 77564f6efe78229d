// Stand-in for androidx.collection's SimpleArrayMap (the index-based storage under ArrayMap), which a fragment in unnamed
// extends under a renamed name with its internal count field open.
package unnamed;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Map;

public class BaseArrayMap<K, V> {
    public int[] hashes;
    /** Keys at even, values at odd slots. */
    public Object[] array;
    public int count;

    public BaseArrayMap() {
        this(0);
    }

    public BaseArrayMap(int capacity) {
        hashes = new int[capacity];
        array = new Object[capacity << 1];
    }

    private int indexOf(Object key, int hash) {
        int n = count;
        if (n == 0) return ~0;
        int index = Arrays.binarySearch(hashes, 0, n, hash);
        if (index < 0) return index;
        if (Objects2.eq(key, array[index << 1])) return index;
        int end;
        for (end = index + 1; end < n && hashes[end] == hash; end++) {
            if (Objects2.eq(key, array[end << 1])) return end;
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Objects2.eq(key, array[i << 1])) return i;
        }
        return ~end;
    }

    public int indexOfKey(Object key) {
        return key == null ? indexOf(null, 0) : indexOf(key, key.hashCode());
    }

    public int indexOfValue(V value) {
        int n = count * 2;
        for (int i = 1; i < n; i += 2) {
            if (Objects2.eq(value, array[i])) return i >> 1;
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue((V) value) >= 0;
    }

    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) array[(index << 1) + 1] : null;
    }

    public V getOrDefault(Object key, V defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) array[(index << 1) + 1] : defaultValue;
    }

    public K keyAt(int index) {
        return (K) array[index << 1];
    }

    public V valueAt(int index) {
        return (V) array[(index << 1) + 1];
    }

    public V setValueAt(int index, V value) {
        int slot = (index << 1) + 1;
        V old = (V) array[slot];
        array[slot] = value;
        return old;
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    public int size() {
        return count;
    }

    public void ensureCapacity(int minimumCapacity) {
        int n = count;
        if (hashes.length < minimumCapacity) {
            hashes = Arrays.copyOf(hashes, minimumCapacity);
            array = Arrays.copyOf(array, minimumCapacity * 2);
        }
        if (count != n) throw new ConcurrentModificationException();
    }

    public V put(K key, V value) {
        int n = count;
        int hash = key == null ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            int slot = (index << 1) + 1;
            V old = (V) array[slot];
            array[slot] = value;
            return old;
        }
        index = ~index;
        // Growth follows SimpleArrayMap: to 4, then 8, then by half again. SimpleArrayMap throws
        // ConcurrentModificationException when the size changed while it grew; this stub makes no
        // such check.
        if (n >= hashes.length) {
            int grown = n >= 8 ? n + (n >> 1) : n >= 4 ? 8 : 4;
            hashes = Arrays.copyOf(hashes, grown);
            array = Arrays.copyOf(array, grown << 1);
        }
        if (index < n) {
            System.arraycopy(hashes, index, hashes, index + 1, n - index);
            System.arraycopy(array, index << 1, array, (index + 1) << 1, (n - index) << 1);
        }
        hashes[index] = hash;
        array[index << 1] = key;
        array[(index << 1) + 1] = value;
        count++;
        return null;
    }

    public V putIfAbsent(K key, V value) {
        V current = get(key);
        return current == null ? put(key, value) : current;
    }

    public void putAllFrom(BaseArrayMap<? extends K, ? extends V> other) {
        int n = other.count;
        ensureCapacity(count + n);
        for (int i = 0; i < n; i++) {
            put(other.keyAt(i), other.valueAt(i));
        }
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /**
     * This stub only shifts the later pairs down one place and nulls the freed last pair, so the
     * capacity never falls. SimpleArrayMap shrinks its arrays when few entries remain in a large
     * capacity, and it also checks for a concurrent size change.
     */
    public V removeAt(int index) {
        V old = (V) array[(index << 1) + 1];
        int n = count;
        if (index < n - 1) {
            System.arraycopy(hashes, index + 1, hashes, index, n - index - 1);
            System.arraycopy(array, (index + 1) << 1, array, index << 1, (n - index - 1) << 1);
        }
        array[(n - 1) << 1] = null;
        array[((n - 1) << 1) + 1] = null;
        count = n - 1;
        return old;
    }

    /**
     * SimpleArrayMap's clear swaps in empty arrays. This stub keeps the capacity and leaves the
     * old hashes in place, which a count of 0 hides.
     */
    public void clear() {
        if (count > 0) {
            Arrays.fill(array, 0, count << 1, null);
            count = 0;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Map) && !(other instanceof BaseArrayMap)) return false;
        int otherSize = other instanceof Map ? ((Map) other).size() : ((BaseArrayMap) other).count;
        if (count != otherSize) return false;
        for (int i = 0; i < count; i++) {
            K key = keyAt(i);
            V mine = valueAt(i);
            Object theirs = other instanceof Map ? ((Map) other).get(key) : ((BaseArrayMap) other).get(key);
            if (mine == null) {
                boolean has = other instanceof Map ? ((Map) other).containsKey(key) : ((BaseArrayMap) other).containsKey(key);
                if (theirs != null || !has) return false;
            } else if (!mine.equals(theirs)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < count; i++) {
            Object value = array[(i << 1) + 1];
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (count <= 0) return "{}";
        StringBuilder sb = new StringBuilder(count * 28).append('{');
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(", ");
            Object key = keyAt(i);
            sb.append(key != this ? key : "(this Map)").append('=');
            Object value = valueAt(i);
            sb.append(value != this ? value : "(this Map)");
        }
        return sb.append('}').toString();
    }

    private static final class Objects2 {
        static boolean eq(Object a, Object b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
