// Stand-in for iText 5's PdfRectangle as the iText fragments in unnamed name it: the PDF array [left bottom right top], on OpenPDF's PdfArray.
package unnamed;

import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfNumber;

public class PdfRectangle extends PdfArray {
    public final float left;
    public final float bottom;
    public final float right;
    public final float top;

    public PdfRectangle(float left, float bottom, float right, float top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
        add(new PdfNumber(left));
        add(new PdfNumber(bottom));
        add(new PdfNumber(right));
        add(new PdfNumber(top));
    }
}
