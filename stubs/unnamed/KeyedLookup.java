// Stand-in for a library's keyed table holder that a fragment in unnamed (DependencyCheckFunction) looks entries up in under a renamed name.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KeyedLookup {
    public final Table table;

    public KeyedLookup(Table table) {
        this.table = table;
    }

    public static final class Table {
        private final Map<Object, Object> values;

        public Table(Map<Object, Object> values) {
            this.values = new HashMap<>(values);
        }

        /** The value held under the key, or null. */
        public Object find(Object key) {
            return values.get(key);
        }
    }
}
