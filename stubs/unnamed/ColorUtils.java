// Stand-in for androidx.core's ColorUtils (its shrunk scratch-array field "a" and two public helpers) as a fragment in unnamed names it.
package unnamed;

public final class ColorUtils {
    /** Per-thread scratch array for XYZ colour components. */
    public static final ThreadLocal<double[]> a = new ThreadLocal<>();

    private ColorUtils() {
    }

    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
