// Stand-in for iText 5's PdfWriter as the iText fragments in unnamed name it; it hands on to OpenPDF's PdfWriter and its conformance check.
package unnamed;

import com.lowagie.text.pdf.PdfDocument;
import com.lowagie.text.pdf.internal.PdfXConformanceImp;

import java.io.OutputStream;

public class PdfWriter extends com.lowagie.text.pdf.PdfWriter {
    protected PdfWriter(PdfDocument document, OutputStream os) {
        super(document, os);
    }

    /** Checks obj against the writer's conformance level for the given key; no writer, no check. */
    public static void checkConformance(com.lowagie.text.pdf.PdfWriter writer, int key, Object obj) {
        if (writer != null) {
            PdfXConformanceImp.checkPDFXConformance(writer, key, obj);
        }
    }
}
