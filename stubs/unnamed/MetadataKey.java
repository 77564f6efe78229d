// Stand-in for iText 5's PdfString as CharFrequencyCounter in unnamed names it; it is OpenPDF's PdfString.
package unnamed;

import com.lowagie.text.pdf.PdfString;

public class MetadataKey extends PdfString {
}
