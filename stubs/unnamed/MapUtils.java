// Stand-in for kotlin.collections' mapCapacity, which the fragments in unnamed call under a renamed name.
package unnamed;

public final class MapUtils {
    private MapUtils() {
    }

    /** A HashMap capacity that holds the expected size without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75f + 1.0f);
        return Integer.MAX_VALUE;
    }
}
