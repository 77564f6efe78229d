// Stand-in for Compose ui-unit's DensityWithConverter (a Density with its font-scale converter), which a fragment in unnamed builds under a renamed name.
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

public final class ScaledDensity implements Density {
    public final float density;
    public final float fontScale;
    public final FontScaleConverter converter;

    public ScaledDensity(float density, float fontScale, FontScaleConverter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public float getDensity() {
        return this.density;
    }

    @Override
    public float getFontScale() {
        return this.fontScale;
    }
}
