// Stand-in for iText 5's DocumentException as the iText fragments in unnamed throw it; it hands on to OpenPDF's DocumentException.
package unnamed;

import com.lowagie.text.DocumentException;

public class PdfDocumentException extends DocumentException {
    public PdfDocumentException(String message) {
        super(message);
    }
}
