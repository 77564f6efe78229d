// Stand-in for iText 5's Utilities (surrogate pairs), which CharFrequencyCounter in unnamed calls under a renamed name with the
// index first; it hands on to OpenPDF's Utilities.
package unnamed;

import com.lowagie.text.Utilities;

public final class CodePoints {
    private CodePoints() {
    }

    public static boolean isSurrogatePair(int index, String text) {
        return Utilities.isSurrogatePair(text, index);
    }

    public static int codePointAt(int index, String text) {
        return Utilities.convertToUtf32(text, index);
    }
}
