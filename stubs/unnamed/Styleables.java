// Stand-in for the R.styleable array of Material's radio button under the renamed name MaterialRadioButton reads,
// in the order it reads the entries.
package unnamed;

import com.weldazo.hrstudio.R;

public final class Styleables {
    /** buttonTint, rippleColor, useMaterialThemeColors (indices 0 to 2). */
    public static final int[] radioButton = {R.attr.buttonTint, R.attr.rippleColor, R.attr.useMaterialThemeColors};

    private Styleables() {
    }
}
