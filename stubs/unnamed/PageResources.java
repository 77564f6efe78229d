// Stand-in for a page's resource dictionary as the iText fragments in unnamed pass it, on OpenPDF's PdfDictionary.
package unnamed;

import com.lowagie.text.pdf.PdfDictionary;

public class PageResources extends PdfDictionary {
}
