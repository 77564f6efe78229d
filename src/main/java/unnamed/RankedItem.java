/*
 * Orders items by rank, then by insertion index when ranks tie, so equal ranks keep insertion
 * order after sorting.
 */
package unnamed;

public final class RankedItem implements Comparable {
    public final int rank;
    public final int insertionIndex;
    public final String name;
    public final String value;

    public RankedItem(String name, int rank, int insertionIndex, String value) {
        // Null name or value throws NullPointerException before any field is set.
        name.getClass();
        value.getClass();
        this.rank = rank;
        this.insertionIndex = insertionIndex;
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        RankedItem item = (RankedItem) other;
        item.getClass();
        int diff = this.rank - item.rank;
        // Example: ranks 3 and 3 with indices 1 and 4 give -3, so the earlier-inserted item sorts
        // first.
        return diff == 0 ? this.insertionIndex - item.insertionIndex : diff;
    }
}
