// Stand-in for Kotlin's MapBuilder (MapsKt.createMapBuilder and build) under the renamed name ClassMap that a
// kotlinx.serialization fragment in unnamed fills; it hands on to the real builder, which build() makes read-only.
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

public final class ClassMap<K, V> extends AbstractMap<K, V> {
    private Map<K, V> map = MapsKt.createMapBuilder();

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }

    /** Ends the building: from here on a put throws UnsupportedOperationException. */
    public ClassMap<K, V> build() {
        map = MapsKt.build(map);
        return this;
    }
}
