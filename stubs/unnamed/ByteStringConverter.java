// Stand-in for iText 5's PdfEncodings.convertToString as the iText fragments in unnamed call it (encoding first); it hands on to OpenPDF's PdfEncodings.
package unnamed;

import com.lowagie.text.pdf.PdfEncodings;

public final class ByteStringConverter {
    private ByteStringConverter() {
    }

    public static String decode(String encoding, byte[] bytes) {
        return PdfEncodings.convertToString(bytes, encoding);
    }
}
