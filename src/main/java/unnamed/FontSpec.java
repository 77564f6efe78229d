/*
 * Pairs a PDF base font with a point size and an adjustable scale, measures glyph widths, and
 * orders specs by font identity and then by size.
 */
package unnamed;

import com.lowagie.text.pdf.BaseFont;

public final class FontSpec implements Comparable<FontSpec> {

    public final BaseFont font;
    public final float size;
    /**
     * Starts at 1, so charWidth is unscaled until it is changed.
     */
    public float scale = 1f;


    public FontSpec(BaseFont f, float s) {
        size = s;
        font = f;
    }

    /**
     * Creates a new FontSpec instance with Helvetica font and fontsize 12f.
     * @return the FontSpec instance (or null if the FontSpec could not be created)
     */
    public static FontSpec createHelvetica() {
        try {
            BaseFont bf = BaseFont.createFont(
                    "Helvetica", "Cp1252", false, false);
            FontSpec fontSpec = new FontSpec(bf, 12);
            return fontSpec;
        } catch (Exception e) {
            StringAppender.log(e);
            // Callers get null when the font cannot be created.
            return null;
        }
    }

    @Override
    public final int compareTo(final FontSpec o) {
        try {
            if (o == null) {
                return -1;
            }
            if (font != o.font) {
                // Distinct fonts are ordered by identity hash; if two hashes collide, 1 is
                // returned, so different fonts never compare equal.
                int h = Integer.compare(System.identityHashCode(font), System.identityHashCode(o.font));
                return h != 0 ? h : 1;
            }
            if (size != o.size) {
                return Float.compare(size, o.size);
            }
            return 0;
        } catch (ClassCastException cc) {
            return -2;
        }
    }
    public final float charWidth(int c) {
        // Base font widths are in thousandths of an em, so a 500-unit glyph at size 12 and scale 1
        // gives 500 × 0.001 × 12 = 6.
        return font.getWidth(c) * 0.001f * size * scale;
    }
}
