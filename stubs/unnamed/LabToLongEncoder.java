// Stand-in for Compose ui-graphics' Color(v1, v2, v3, alpha, colorSpace) packing, which fragments in unnamed call under a renamed name.
package unnamed;

import android.util.Half;

public final class LabToLongEncoder {
    private LabToLongEncoder() {
    }

    /**
     * Packs a colour of a non-sRGB space: three half floats in bits 63..16, alpha as 10 bits in
     * 15..6 and the colour space id in 5..0.
     */
    public static long encode(float v1, float v2, float v3, float alpha, ColorSpace colorSpace) {
        long first = Half.toHalf(v1) & 0xFFFFL;
        long second = Half.toHalf(v2) & 0xFFFFL;
        long third = Half.toHalf(v3) & 0xFFFFL;
        long alphaBits = (long) ((Math.max(0.0f, Math.min(alpha, 1.0f)) * 1023.0f) + 0.5f) & 0x3FFL;
        long id = colorSpace.id & 0x3FL;
        return (first << 48) | (second << 32) | (third << 16) | (alphaBits << 6) | id;
    }
}
