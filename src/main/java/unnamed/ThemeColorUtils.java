/*
 * Resolves colours from theme attributes and classifies or blends ARGB colours. The resolvers
 * prefer a referenced colour resource and fall back to the inline value; resolveThemeColor uses
 * resolveColorValue for that step.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class ThemeColorUtils {

    public static Integer resolveThemeColor(Context context, int baseColorThemeAttr) {
        // Returns null when the theme does not define the attribute.
        TypedValue baseColor = com.google.android.material.resources.MaterialAttributes.resolve(context, baseColorThemeAttr);
        if (baseColor != null) {
            return Integer.valueOf(resolveColorValue(context, baseColor));
        }
        return null;
    }

    public static ColorStateList resolveColorStateList(Context context, int baseColorThemeAttr) {
        TypedValue baseColor = com.google.android.material.resources.MaterialAttributes.resolve(context, baseColorThemeAttr);
        if (baseColor != null) {
            // A resource reference wins, so state-dependent colour lists are kept intact.
            if (baseColor.resourceId != 0) {
                return ContextCompat.getColorStateList(context, baseColor.resourceId);
            }
            // An inline value of 0 is treated as absent, so a fully transparent black attribute
            // yields null.
            if (baseColor.data != 0) {
                return ColorStateList.valueOf(baseColor.data);
            }
        }
        return null;
    }

    public static boolean isLightColor(int color) {
        // Transparent 0 returns false before any conversion.
        if (color == 0) {
            return false;
        }
        // Scratch array for the XYZ result, stored back in ColorUtils.a when first created.
        double[] xyz = (double[]) ColorUtils.a.get();
        if (xyz == null) {
            xyz = new double[3];
            ColorUtils.a.set(xyz);
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        if (xyz.length != 3) {
            ShowReportInsetsListener.throwWithMessage("outXyz must have a length of 3.");
            return false;
        }
        // Linearize the sRGB channels, then convert to CIE XYZ.
        double rSrgb = ((double) r) / 255.0d;
        // The standard sRGB curve: values below 0.04045 scale linearly, others use the 2.4 power.
        double rLinear = rSrgb < 0.04045d ? rSrgb / 12.92d : Math.pow((rSrgb + 0.055d) / 1.055d, 2.4d);
        double gSrgb = ((double) g) / 255.0d;
        double gLinear = gSrgb < 0.04045d ? gSrgb / 12.92d : Math.pow((gSrgb + 0.055d) / 1.055d, 2.4d);
        double bSrgb = ((double) b) / 255.0d;
        double bLinear = bSrgb < 0.04045d ? bSrgb / 12.92d : Math.pow((bSrgb + 0.055d) / 1.055d, 2.4d);
        xyz[0] = (0.1805d * bLinear + (0.3576d * gLinear + 0.4124d * rLinear)) * 100.0d;
        xyz[1] = (0.0722d * bLinear + (0.7152d * gLinear + 0.2126d * rLinear)) * 100.0d;
        xyz[2] = (bLinear * 0.9505d + (gLinear * 0.1192d + rLinear * 0.0193d)) * 100.0d;
        // Light when the luminance (Y) is above half.
        if (xyz[1] / 100.0d > 0.5d) {
            return true;
        }
        return false;
    }

    public static int compositeColor(float ratio, int color1, int color2) {
        // Scales color2's alpha by ratio and draws it over color1; ratio 0.5 with opaque color2
        // gives alpha round(127.5) = 128.
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(color2, Math.round(((float) Color.alpha(color2)) * ratio)), color1);
    }

    public static int resolveColorValue(Context context, TypedValue baseColor) {
        // Uses the resource colour if the value references one, otherwise the raw data.
        if (baseColor.resourceId != 0) {
            return ContextCompat.getColor(context, baseColor.resourceId);
        }
        return baseColor.data;
    }
}
