// Stand-in for the map (work spec id to its related rows) that Room's generated relation code fills, under the renamed
// name RelationMap that the fragments in unnamed use.
package unnamed;

public final class RelationMap<K, V> extends ArrayMap<K, V> {
}
