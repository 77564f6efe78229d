// Stand-in for kotlin.collections' mapCapacity under a third renamed name used by fragments in unnamed.
package unnamed;

public final class CollectionSizing {
    private CollectionSizing() {
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
