/*
 * Keeps a flat table of rectangles in a growable long array, three slots per entry, each tagged
 * with its own key, a parent key and a child count so entries form a tree. add appends an entry
 * and updates the nearest earlier entry whose key equals the new parent; offsetEntries shifts the
 * rectangles under a parent using spare as an explicit stack; lookup reports the first rectangle
 * whose key matches. spare is resized together with entries.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function4;

public final class PackedIndexTable {
    // Each entry takes three slots: two packed coordinate pairs and a key/flags word.
    public long[] entries;
    /**
     * Counts used slots, not entries; entry n starts at slot 3n.
     */
    public int size;
    public long[] spare;

    /**
     * The bit of value 32 in defaultsMask replaces the parent with -1, so add stores the entry
     * without updating any earlier one; groupStart is passed as -1, so any parent search starts
     * from the previous entry.
     */
    public static void addWithDefaults(PackedIndexTable table, int key, int left, int top, int right, int bottom, int parentKey, boolean isDeleted, boolean reversedY, boolean reversedX, int defaultsMask) {
        int beginGroup = (defaultsMask & 32) != 0 ? -1 : parentKey;
        table.add(key, left, top, right, bottom, beginGroup, isDeleted, reversedY, reversedX, -1);
    }

    public final void add(int key, int left, int top, int right, int bottom, int parentKey, boolean isDeleted, boolean reversedY, boolean reversedX, int groupStart) {
        long[] el = this.entries;
        int size = this.size;
        this.size = size + 3;
        // Growth happens once the new slot count reaches the length, to the larger of double the
        // length and the new size: with 6 slots and size 3, adding makes size 6 and grows both
        // arrays to 12; from an empty array the first add grows them to 3.
        if (el.length <= size + 3) {
            int newSize = Math.max(el.length * 2, this.size);
            this.entries = Arrays.copyOf(this.entries, newSize);
            this.spare = Arrays.copyOf(this.spare, newSize);
        }
        long[] array = this.entries;
        // Left goes in the high 32 bits and top in the low 32, masked so a negative top cannot
        // spread sign bits over left; the next slot packs right and bottom the same way.
        array[size + 0] = (((long) left) << 32) | (((long) top) & 4294967295L);
        array[size + 1] = (((long) right) << 32) | (((long) bottom) & 4294967295L);
        // Bits 61-63 hold the flags, bits 50-59 the child count, bits 25-49 the parent key, bits 0-24 the own key.
        long entry = ((long) (reversedX ? 1 : 0) << 63) | ((long) (reversedY ? 1 : 0) << 62) | ((long) (isDeleted ? 1 : 0) << 61) | 0x1000000000000000L | ((long) Math.min(0, 1023) << 50);
        // Keys are cut to 25 bits, so a key of 33554432 stores as 0 and a parent of -1 stores as
        // 33554431.
        int parentBits = parentKey & 0x1ffffff;
        array[size + 2] = entry | ((long) parentBits << 25) | (key & 0x1ffffff);
        if (parentKey < 0) {
            return;
        }
        if (groupStart == -1) {
            groupStart = size - 3;
        }
        // Walk back to the parent entry and store how many slots of children follow it.
        for (; groupStart >= 0; groupStart -= 3) {
            int valueIndex = groupStart + 2;
            long parentEntry = array[valueIndex];
            if ((((int) parentEntry) & 0x1ffffff) == parentBits) {
                // The count covers every entry after the parent up to and including the new one:
                // parent at slot 0 and new entry at slot 9 gives 3. It is capped at 1023, which
                // offsetEntries reads as reaching the end of the table.
                int childCount = (size - groupStart) / 3;
                int constant = PackingConstants.value;
                // Only bits 50-59 are replaced; the mask keeps the flags and both keys. If no
                // earlier entry matches, nothing changes.
                array[valueIndex] = (((long) Math.min(childCount, 1023)) << 50) | (parentEntry & 0xf003ffffffffffffL);
                return;
            }
        }
    }

    /**
     * offsetEntry is a packed work item: its low 25 bits are the parent key to match, bits 25-49
     * the first slot to scan, and bits 50-59 how many entries to scan, with 1023 meaning up to
     * size.
     */
    public final void offsetEntries(int offsetX, int offsetY, long offsetEntry) {
        long[] tableEntries = this.entries;
        long[] stack = this.spare;
        stack[0] = offsetEntry;
        int stackSize = 1;
        while (stackSize > 0) {
            stackSize--;
            long packedIndex = stack[stackSize];
            int offsetIndex = (int) packedIndex & 0x1ffffff;
            int index = (int) (packedIndex >> 25) & 0x1ffffff;
            int count = (int) (packedIndex >> 50) & 1023;
            int endIndex = count == 1023 ? this.size : index + (count * 3);
            if (index < 0) {
                break;
            }
            // Only entries whose parent key equals the work item's key are moved; others in the
            // range are passed over.
            for (; index < tableEntries.length - 2 && index < endIndex; index += 3) {
                int valueIndex = index + 2;
                long itemInfo = tableEntries[valueIndex];
                if ((((int) (itemInfo >> 25)) & 0x1ffffff) == offsetIndex) {
                    long boundsS = tableEntries[index];
                    long boundsE = tableEntries[index + 1];
                    // Both coordinate pairs get offsetX on the high half and offsetY on the low
                    // half, with int wrap-around on overflow.
                    tableEntries[index] = (((long) (((int) (boundsS >> 32)) + offsetX)) << 32) | (((long) (((int) boundsS) + offsetY)) & 4294967295L);
                    tableEntries[index + 1] = (((long) (((int) (boundsE >> 32)) + offsetX)) << 32) | (4294967295L & ((long) ((int) boundsE + offsetY)));
                    // Bit 63 is copied into bit 60; all other bits stay as they were.
                    tableEntries[valueIndex] = (((itemInfo >> 63) & 1L) << 60) | itemInfo;
                    // Entries with children are pushed so their children get offset too.
                    if ((((int) (itemInfo >> 50)) & 1023) > 0) {
                        int constant = PackingConstants.value;
                        // The pushed item keeps this entry's own key and child count and sets its
                        // start to the slot after this entry, so the next pass moves entries whose
                        // parent is this one.
                        stack[stackSize] = (~0x3fffffe000000L & itemInfo) | (((long) ((index + 3) & 0x1ffffff)) << 25);
                        stackSize++;
                    }
                }
            }
        }
    }

    /**
     * Scans entries in order and passes the left, top, right and bottom of the first whose own key
     * equals the low 25 bits of anchorY; when none matches, the callback is not called.
     */
    public final void lookup(int anchorY, Function4 offsetValues) {
        int groupKey = anchorY & 33554431;
        long[] datum = this.entries;
        int size = this.size;
        for (int index = 0; index < datum.length - 2 && index < size; index += 3) {
            int valueIndex = index + 2;
            if ((((int) datum[valueIndex]) & 0x1ffffff) == groupKey) {
                long first = datum[index];
                long second = datum[index + 1];
                offsetValues.invoke(Integer.valueOf((int) (first >> 32)), Integer.valueOf((int) first), Integer.valueOf((int) (second >> 32)), Integer.valueOf((int) second));
                return;
            }
        }
    }
}
