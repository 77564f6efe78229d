// Stand-in for iText's ExtendedColor (here OpenPDF's com.lowagie one), which Insets3 in unnamed extends under a renamed name with the colour type last.
package unnamed;

import com.lowagie.text.pdf.ExtendedColor;

public abstract class ComponentModel extends ExtendedColor {
    public ComponentModel(float red, float green, float blue, int type) {
        super(type, red, green, blue);
    }

    /** Clamps a colour component to 0..1, as ExtendedColor does. */
    public static float normalize(float value) {
        if (value < 0f) {
            return 0f;
        }
        return value > 1f ? 1f : value;
    }
}
