// Stand-in for iText 5's PdfNumber as the iText fragments in unnamed name it; it hands on to OpenPDF's PdfNumber and keeps its value in code.
package unnamed;

import com.lowagie.text.pdf.PdfNumber;

public class CharValueTag extends PdfNumber {
    public final double code;

    public CharValueTag(int value) {
        super(value);
        this.code = value;
    }
}
