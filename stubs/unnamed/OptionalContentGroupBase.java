// Stand-in for iText 5's PdfDictionary as the iText fragments in unnamed name it; it hands on to OpenPDF's PdfDictionary.
package unnamed;

import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;

import java.io.IOException;
import java.io.OutputStream;

public class OptionalContentGroupBase extends PdfDictionary {
    public OptionalContentGroupBase() {
    }

    public OptionalContentGroupBase(PdfName type) {
        super(type);
    }

    /** Writes this object's PDF form to the stream. */
    public void writeContent(PdfWriter writer, OutputStream os) {
        try {
            toPdf(writer, os);
        } catch (IOException e) {
            throw new ExceptionConverter(e);
        }
    }
}
