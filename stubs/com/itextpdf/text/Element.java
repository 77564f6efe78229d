// Stand-in for iText 5's Element (iText is AGPL and not used; the PDF code runs on OpenPDF): the interface the iText fragments in unnamed implement.
package com.itextpdf.text;

import java.util.List;

public interface Element {
    boolean process(ElementListener listener);

    int type();

    boolean isContent();

    boolean isNestable();

    List getChunks();
}
