// Stand-in for the Kotlin stdlib's ArraysKt.getOrNull, which EnumArrayEntries in unnamed calls under a renamed name.
package unnamed;

public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    /** The element at index, or null when index is outside the array. */
    public static <T> T getOrNull(int index, T[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
