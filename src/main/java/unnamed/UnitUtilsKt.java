/*
 * Stateless static helpers for packed longs, index and range checks, offset lookup and density
 * creation; no method depends on another's state.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

import kotlin.jvm.JvmInline;
import kotlin.jvm.JvmStatic;

@JvmInline
public final class UnitUtilsKt {
    // Packs the float bits into the high 32 bits and the two flags into the low bits
    public static final long packFloatsAndFlags(float value, boolean firstFlag, boolean secondFlag) {
        // For example, 1.0f (bits 0x3F800000) with firstFlag true and secondFlag false gives
        // 0x3F80000000000001; the mask keeps the flags out of the float half.
        return (((secondFlag ? 2L : 0L) | (firstFlag ? 1L : 0L)) & 4294967295L) | (((long) Float.floatToRawIntBits(value)) << 32);
    }

    @JvmStatic
    public static final void checkIndex(int index, int size) {
        // Valid indices run from 0 to size-1, so with size 0 every index fails.
        if (index < 0 || index >= size) {
            IndexErrors.outOfBounds(DebugLogger.format("index: ", index, size, ", size: "));
        }
    }

    @JvmStatic
    public static final void checkIndexInclusive(int index, int size) {
        // Unlike checkIndex, index == size passes, as it would for an insertion position.
        if (index < 0 || index > size) {
            IndexErrors.outOfBounds(DebugLogger.format("index: ", index, size, ", size: "));
        }
    }

    @JvmStatic
    public static final void checkRange(int fromIndex, int toIndex, int size) {
        // Bounds are tested before order, so a range that is both out of bounds and inverted is
        // reported only by the bounds branch.
        if (fromIndex < 0 || toIndex > size) {
            StringAppender.append(size, new StringBuilder("fromIndex: ").append(fromIndex).append(", toIndex: ").append(toIndex).append(", size: "));
            return;
        }
        if (fromIndex > toIndex) {
            ShowReportInsetsListener.fail(DebugLogger.format("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
        }
    }

    public static final boolean isPackedEqual(long first, long second) {
        return first == second;
    }

    public static final int binarySearchOffset(OffsetTable table, int i) {
        // Binary search for i+1 over offsets[0..entries.length-1]; offsets must be ascending and
        // at least as long as entries.
        int[] offsets = table.offsets;
        int i2 = i + 1;
        int length = table.entries.length;
        offsets.getClass();
        int length2 = length - 1;
        int i3 = 0;
        while (true) {
            if (i3 > length2) {
                i3 = (-i3) - 1;
                break;
            }
            int i4 = (i3 + length2) >>> 1;
            int i5 = offsets[i4];
            if (i5 >= i2) {
                if (i5 > i2) {
                    length2 = i4 - 1;
                } else {
                    i3 = i4;
                    break;
                }
            } else {
                i3 = i4 + 1;
            }
        }
        // A miss returns the insertion point. With offsets {0,4,9} and i=5, the search seeks 6,
        // ends with low at 2, stores -3 and turns it back into 2; with i=3 it finds 4 at index 1.
        return i3 >= 0 ? i3 : ~i3;
    }

    public static final ScaledDensity createDensity(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        FontScaleConverter converter = androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory.INSTANCE.forScale(fontScale);
        // When the factory has no converter for this scale, a ProportionalFontScaleConverter built
        // from the same scale is used instead.
        if (converter == null) {
            converter = new ProportionalFontScaleConverter(fontScale);
        }
        return new ScaledDensity(context.getResources().getDisplayMetrics().density, fontScale, converter);
    }

    public static String cornerRadiusToString(long packed) {
        float intBitsToFloat = Float.intBitsToFloat((int) (packed >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (packed & 4294967295L));
        // Equal halves print the single-radius form; float == treats 0.0 and -0.0 as equal, and
        // NaN halves always print as elliptical.
        if (intBitsToFloat == intBitsToFloat2) {
            return "CornerRadius.circular(" + ArrayUtils2.formatFloat(intBitsToFloat) + ")";
        }
        return "CornerRadius.elliptical(" + ArrayUtils2.formatFloat(intBitsToFloat) + ", " + ArrayUtils2.formatFloat(intBitsToFloat2) + ")";
    }
}
