// Stand-in for a Compose ui-unit lookup table (sorted int offsets with their entries) that a fragment in unnamed searches under a renamed name.
package unnamed;

public final class OffsetTable {
    /** Sorted keys, one per entry. */
    public final int[] offsets;
    public final Object[] entries;

    public OffsetTable(int[] offsets, Object[] entries) {
        this.offsets = offsets;
        this.entries = entries;
    }
}
