/*
 * Converts one Y, U, V sample to an opaque ARGB int using only integer arithmetic.
 */
package unnamed;

public final class YuvConverter {
    public static final Logger4 helper = new Logger4();

    public static int yuvToRgb(int y, int u, int v) {
        int luma = y - 16;
        int blue = 0;
        int uOffset = u - 128;
        int vOffset = v - 128;
        // Luma below 16 counts as 0; each channel is clamped to 0..262143, an 18-bit range, and a
        // negative blue stays 0.
        int scaledLuma = (luma < 0 ? 0 : luma) * 1192;
        int red = (vOffset * 1634) + scaledLuma;
        int green = scaledLuma - (vOffset * 833) - (uOffset * 400);
        int blueRaw = (uOffset * 2066) + scaledLuma;
        if (red > 262143) {
            red = 262143;
        } else if (red < 0) {
            red = 0;
        }
        if (green > 262143) {
            green = 262143;
        } else if (green < 0) {
            green = 0;
        }
        if (blueRaw > 262143) {
            blue = 262143;
        } else if (blueRaw >= 0) {
            blue = blueRaw;
        }
        // Bits 10 to 17 of each channel become its byte. For y = 235 and u = v = 128, each channel
        // is 261048, so the result is 0xFFFEFEFE.
        return (red << 6 & 0xff0000) | 0xff000000 | (green >> 2 & 0xff00) | (blue >> 10 & 0xff);
    }
}
