// Stand-in for kotlin.collections' Array.copyInto, which the fragments in unnamed call under a renamed name.
package unnamed;

public class ArrayUtils2 {
    public ArrayUtils2() {
    }

    /** Copies source[startIndex, endIndex) into destination from destinationOffset on. */
    public static Object[] copyRange(Object[] source, int destinationOffset, Object[] destination, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    /** Compose geometry's toStringAsFixed(1): the value rounded half up to one decimal place. */
    public static String formatFloat(float value) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0f ? "-Infinity" : "Infinity";
        }
        float shifted = value * 10f;
        int whole = (int) shifted;
        if (shifted - whole >= 0.5f) {
            whole++;
        }
        return String.valueOf(whole / 10f);
    }

    /** The Compose runtime's currentThreadId: the id of the calling thread. */
    public static long currentThreadKey() {
        return Thread.currentThread().getId();
    }
}
