// Stand-in for iText 5's DocumentException as the iText fragments in unnamed name it; it hands on to OpenPDF's DocumentException.
package unnamed;

import com.lowagie.text.DocumentException;

public class DocumentError extends DocumentException {
    public DocumentError(String message) {
        super(message);
    }
}
