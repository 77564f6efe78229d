// Stand-in for androidx.collection's mutableScatterSetOf(), which a fragment in unnamed calls under a renamed name.
package unnamed;

public final class NodeCollections {
    private NodeCollections() {
    }

    /** A new, empty collection. */
    public static <E> NodeCollection<E> create() {
        return new NodeCollection<>();
    }
}
