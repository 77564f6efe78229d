// Stand-in for iText 5's AbstractCMap, which CharFrequencyCounter (iText's CMapCidUni) in unnamed extends under a renamed name:
// a CMap that is handed each (string, code) pair, with the string read as Unicode.
package unnamed;

import com.lowagie.text.pdf.PdfEncodings;
import com.lowagie.text.pdf.PdfObject;

public abstract class ValueHandler {
    public abstract void handle(MetadataKey key, PdfObject value);

    /** A hex string holds UTF-16BE bytes; any other goes through PdfString's own Unicode reading. */
    public static String keyText(MetadataKey key) {
        if (key.isHexWriting()) {
            return PdfEncodings.convertToString(key.getBytes(), "UnicodeBigUnmarked");
        }
        return key.toUnicodeString();
    }
}
