// Stand-in for the Kotlin stdlib's compareValues, which fragments in unnamed call under a renamed name.
package unnamed;

public final class ComparatorUtils {
    private ComparatorUtils() {
    }

    /** Null-safe natural order: null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    @SuppressWarnings("rawtypes")
    public static int compare(Comparable a, Comparable b) {
        return compareValues(a, b);
    }
}
