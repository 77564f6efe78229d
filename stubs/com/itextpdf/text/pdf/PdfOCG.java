// Stand-in for iText 5's PdfOCG marker as the iText fragments in unnamed use it (iText is AGPL and not used; the PDF code runs on OpenPDF).
package com.itextpdf.text.pdf;

public interface PdfOCG {
}
