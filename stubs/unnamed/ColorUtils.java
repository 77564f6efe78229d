// Stand-in for androidx.core's ColorUtils (its shrunk scratch-array field "a") as a fragment in unnamed names it.
package unnamed;

public final class ColorUtils {
    /** Per-thread scratch array for XYZ colour components. */
    public static final ThreadLocal<double[]> a = new ThreadLocal<>();

    private ColorUtils() {
    }
}
