// Stand-in for Compose ui-unit's LinearFontScaleConverter, which a fragment in unnamed builds under a renamed name.
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

public final class ProportionalFontScaleConverter implements FontScaleConverter {
    public final float fontScale;

    public ProportionalFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public float convertSpToDp(float sp) {
        return sp * this.fontScale;
    }

    @Override
    public float convertDpToSp(float dp) {
        return dp / this.fontScale;
    }
}
