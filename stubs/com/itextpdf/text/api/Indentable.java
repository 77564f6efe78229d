// Stand-in for iText 5's Indentable marker as the iText fragments in unnamed use it (iText is AGPL and not used; the PDF code runs on OpenPDF).
package com.itextpdf.text.api;

public interface Indentable {
}
