// Stand-in for iText 5's ElementListener (iText is AGPL and not used; the PDF code runs on OpenPDF, whose DocumentException it throws).
package com.itextpdf.text;

import com.lowagie.text.DocumentException;

import java.util.EventListener;

public interface ElementListener extends EventListener {
    boolean add(Element element) throws DocumentException;
}
