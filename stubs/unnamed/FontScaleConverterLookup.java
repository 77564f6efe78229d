// Stand-in for Compose ui-unit's FontScaleConverterFactory lookup, which a fragment in unnamed calls under a renamed name.
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;

public final class FontScaleConverterLookup {
    private FontScaleConverterLookup() {
    }

    /** The non-linear converter for the font scale, or null where a linear one fits. */
    public static FontScaleConverter forScale(float fontScale) {
        return FontScaleConverterFactory.INSTANCE.forScale(fontScale);
    }
}
