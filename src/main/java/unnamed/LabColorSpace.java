/*
 * Converts colours between XYZ and L*a*b* relative to the white point array in
 * ByteBufferFileEncoder, clamping L to 0..100 and a and b to -128..128. Forward steps divide by
 * the white point, then take a cube root above a small threshold or follow a straight line below
 * it. Reverse steps cube above their own threshold or invert that line. The array methods
 * overwrite and return the caller's array, while labToLongBits packs x and y into one long and
 * labToZ supplies z separately.
 */
package unnamed;

public final class LabColorSpace extends ColorSpace {
    @Override
    public final float[] xyzToLab(float[] values) {
        // Example: an input equal to the white point gives x, y and z of 1, so every f is 1, L is
        // 100 and a and b are 0.
        float[] whitePoint = ByteBufferFileEncoder.D50_XYZ_WHITE_POINT;
        float x = values[0] / whitePoint[0];
        float y = values[1] / whitePoint[1];
        float z = values[2] / whitePoint[2];
        float fx;
        if (x > 0.008856452F) {
            fx = (float)Math.cbrt((double)x);
        } else {
            fx = 7.787037F * x + 0.13793103F;
        }

        float fy;
        if (y > 0.008856452F) {
            fy = (float)Math.cbrt((double)y);
        } else {
            fy = 7.787037F * y + 0.13793103F;
        }

        float fz;
        if (z > 0.008856452F) {
            fz = (float)Math.cbrt((double)z);
        } else {
            fz = 7.787037F * z + 0.13793103F;
        }

        // a compares x with y and b compares y with z, so a neutral colour whose three ratios are
        // equal gives a and b of 0.
        float a = 500.0F * (fx - fy);
        float b = 200.0F * (fy - fz);
        float lightness = fy * 116.0F - 16.0F;
        if (lightness < 0.0F) {
            lightness = 0.0F;
        }

        if (lightness > 100.0F) {
            lightness = 100.0F;
        }

        // The input array is reused: L, a and b replace X, Y and Z in place, and the same array is
        // returned.
        values[0] = lightness;
        if (a < -128.0F) {
            a = -128.0F;
        }

        if (a > 128.0F) {
            a = 128.0F;
        }

        values[1] = a;
        if (b < -128.0F) {
            b = -128.0F;
        }

        if (b > 128.0F) {
            b = 128.0F;
        }

        values[2] = b;
        return values;
    }

    @Override
    public final float getMaxValue(int component) {
        float max;
        // Component 0 is L, with range 0..100; every other index is treated as a or b, with range
        // -128..128, matching the clamps used in the conversions.
        if (component == 0) {
            max = 100.0F;
        } else {
            max = 128.0F;
        }

        return max;
    }

    @Override
    public final float getMinValue(int component) {
        float min;
        if (component == 0) {
            min = 0.0F;
        } else {
            min = -128.0F;
        }

        return min;
    }

    @Override
    public final long labToLongBits(float lightness, float a, float b) {
        if (lightness < 0.0F) {
            lightness = 0.0F;
        }

        if (lightness > 100.0F) {
            lightness = 100.0F;
        }

        if (a < -128.0F) {
            a = -128.0F;
        }

        if (a > 128.0F) {
            a = 128.0F;
        }

        // Only L and a are needed for x and y, so b is not read here; z comes from labToZ.
        float fy = (lightness + 16.0F) / 116.0F;
        float fx = fy + a * 0.002F;
        float x;
        // Above the threshold f is cubed; below it the linear branch is used, so values near zero
        // stay on the straight segment.
        if (fx > 0.20689656F) {
            x = fx * fx * fx;
        } else {
            x = (fx - 0.13793103F) * 0.12841855F;
        }

        float y;
        if (fy > 0.20689656F) {
            y = fy * fy * fy;
        } else {
            y = (fy - 0.13793103F) * 0.12841855F;
        }

        x = ByteBufferFileEncoder.D50_XYZ_WHITE_POINT[0] * x;
        y = ByteBufferFileEncoder.D50_XYZ_WHITE_POINT[1] * y;
        // x fills the high 32 bits and y the low 32 bits; masking y with 4294967295L stops the
        // sign extension of a negative y from overwriting x.
        return (long)Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L;
    }

    @Override
    public final float labToZ(float lightness, float a, float b) {
        if (lightness < 0.0F) {
            lightness = 0.0F;
        }

        if (lightness > 100.0F) {
            lightness = 100.0F;
        }

        if (b < -128.0F) {
            b = -128.0F;
        }

        if (b > 128.0F) {
            b = 128.0F;
        }

        // fz is the fy term used in labToLongBits minus b times 0.005, so with L of 100 and b of
        // 0, fz is 1 and z equals the third white point entry.
        float fz = (lightness + 16.0F) / 116.0F - b * 0.005F;
        float z;
        if (fz > 0.20689656F) {
            z = fz * fz * fz;
        } else {
            z = (fz - 0.13793103F) * 0.12841855F;
        }

        return z * ByteBufferFileEncoder.D50_XYZ_WHITE_POINT[2];
    }

    @Override
    public final float[] labToXyz(float[] values) {
        float lightness = values[0];
        if (lightness < 0.0F) {
            lightness = 0.0F;
        }

        if (lightness > 100.0F) {
            lightness = 100.0F;
        }

        values[0] = lightness;
        float a = values[1];
        if (a < -128.0F) {
            a = -128.0F;
        }

        if (a > 128.0F) {
            a = 128.0F;
        }

        values[1] = a;
        float b = values[2];
        if (b < -128.0F) {
            b = -128.0F;
        }

        if (b > 128.0F) {
            b = 128.0F;
        }

        values[2] = b;
        // Example: L 100, a 0 and b 0 give fy of 1 and fx and fz of 1, so each cube is 1 and the
        // result is the white point itself.
        float fy = (lightness + 16.0F) / 116.0F;
        float fx = a * 0.002F + fy;
        float fz = fy - b * 0.005F;
        float x;
        if (fx > 0.20689656F) {
            x = fx * fx * fx;
        } else {
            x = (fx - 0.13793103F) * 0.12841855F;
        }

        float y;
        if (fy > 0.20689656F) {
            y = fy * fy * fy;
        } else {
            y = (fy - 0.13793103F) * 0.12841855F;
        }

        float z;
        if (fz > 0.20689656F) {
            z = fz * fz * fz;
        } else {
            z = (fz - 0.13793103F) * 0.12841855F;
        }

        values[0] = ByteBufferFileEncoder.D50_XYZ_WHITE_POINT[0] * x;
        values[1] = ByteBufferFileEncoder.D50_XYZ_WHITE_POINT[1] * y;
        values[2] = ByteBufferFileEncoder.D50_XYZ_WHITE_POINT[2] * z;
        return values;
    }

    @Override
    public final long xyzToLongBits(float x, float y, float z, float alpha, ColorSpace colorSpace) {
        // Same forward steps as xyzToLab, but on separate floats with no array touched; the
        // clamped L, a and b are then passed with alpha and the target colorSpace to
        // LabToLongEncoder.
        float fx = x / ByteBufferFileEncoder.D50_XYZ_WHITE_POINT[0];
        float fy = y / ByteBufferFileEncoder.D50_XYZ_WHITE_POINT[1];
        float fz = z / ByteBufferFileEncoder.D50_XYZ_WHITE_POINT[2];
        if (fx > 0.008856452F) {
            fx = (float)Math.cbrt((double)fx);
        } else {
            fx = 7.787037F * fx + 0.13793103F;
        }

        if (fy > 0.008856452F) {
            fy = (float)Math.cbrt((double)fy);
        } else {
            fy = 7.787037F * fy + 0.13793103F;
        }

        if (fz > 0.008856452F) {
            fz = (float)Math.cbrt((double)fz);
        } else {
            fz = 7.787037F * fz + 0.13793103F;
        }

        float lightness = fy * 116.0F - 16.0F;
        float a = 500.0F * (fx - fy);
        float b = 200.0F * (fy - fz);
        if (lightness < 0.0F) {
            lightness = 0.0F;
        }

        if (lightness > 100.0F) {
            lightness = 100.0F;
        }

        if (a < -128.0F) {
            a = -128.0F;
        }

        if (a > 128.0F) {
            a = 128.0F;
        }

        if (b < -128.0F) {
            b = -128.0F;
        }

        if (b > 128.0F) {
            b = 128.0F;
        }

        return LabToLongEncoder.encode(lightness, a, b, alpha, colorSpace);
    }

    public LabColorSpace(String name, long model, int id) {
        super(name, model, id);
    }
}
