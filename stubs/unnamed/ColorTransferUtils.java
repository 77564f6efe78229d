// Stand-in for Compose ui-graphics' colour-space internals that the fragments call under a renamed name: the ICC parametric transfer function with the sRGB parameters and the D65 white point.
package unnamed;

import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class ColorTransferUtils {
    /** The D65 white point as xyY chromaticity (x, y). */
    public static final float[] matrix = {0.31271f, 0.32902f};
    public static final TransferParameters params = new TransferParameters(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 0.0, 0.0);

    private ColorTransferUtils() {
    }

    /** y = (a x + b)^g + e for x >= d, else c x + f. */
    public static double evaluate(TransferParameters p, double x) {
        return x >= p.getD() ? Math.pow(p.getA() * x + p.getB(), p.getGamma()) + p.getE() : p.getC() * x + p.getF();
    }
}
