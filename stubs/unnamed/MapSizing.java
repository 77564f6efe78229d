// Stand-in for kotlin.collections' mapCapacity under a second renamed name used by a fragment in unnamed.
package unnamed;

public final class MapSizing {
    private MapSizing() {
    }

    public static int capacityFor(int expectedSize) {
        return MapUtils.mapCapacity(expectedSize);
    }
}
