// Stand-in for androidx.collection.ArrayMap under the shrunk name "tf" that a fragment in unnamed uses.
package unnamed;

public class tf<K, V> extends androidx.collection.ArrayMap<K, V> {
}
