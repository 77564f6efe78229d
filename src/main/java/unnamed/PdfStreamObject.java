/*
 * Runs a conformance check with code 14 against the writer, then writes the content normally.
 */
package unnamed;

import java.io.OutputStream;

public final class PdfStreamObject extends OptionalContentGroupBase {
    public PdfStreamObject() {
    }

    @Override
    public final void writeContent(PdfWriter pdfWriter, OutputStream outputStream) {
        PdfWriter.checkConformance(pdfWriter, 14, this);
        super.writeContent(pdfWriter, outputStream);
    }

    public PdfStreamObject(int i) {
    }
}
