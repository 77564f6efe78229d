/*
 * Small int helpers for argument failure, scaling and clamping.
 */
package unnamed;

public final class MathUtils {
    public static void failWithIllegalArgument() {
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        throw illegalArgumentException;
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // The multiply comes before the truncating divide, so (7, 3, 2, 1) gives 21 / 2 + 1 = 11;
        // the int product wraps once it passes the int range.
        return value * multiplier / divisor + offset;
    }

    /**
     * A value below min returns min and one above max returns max, so clamp(15, 0, 10) gives 10.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }
}
