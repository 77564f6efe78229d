// Stand-in for androidx.collection's SimpleArrayMap as the Material fragments in unnamed use it (they read its size as a field).
package unnamed;

import androidx.collection.SimpleArrayMap;

public class StateMap<K, V> {
    private final SimpleArrayMap<K, V> map;
    public int size;

    public StateMap(int capacity) {
        this.map = new SimpleArrayMap<>(capacity);
    }

    public V put(K key, V value) {
        V previous = map.put(key, value);
        size = map.size();
        return previous;
    }

    public K keyAt(int index) {
        return map.keyAt(index);
    }

    public V valueAt(int index) {
        return map.valueAt(index);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
