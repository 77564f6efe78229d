// Stand-in for Kotlin's Map.getValue (MapsKt) under the shrunk name kotlin.collections.a that the fragments in unnamed call.
package kotlin.collections;

import java.util.Map;

public final class a {
    private a() {
    }

    /** The value for key; a key missing from map throws NoSuchElementException. */
    public static Object e(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}
