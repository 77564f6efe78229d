/*
 * Declares one callback that takes a stream's bytes, a filter name, decode parameters and the
 * stream dictionary, and returns a byte array.
 */
package com.itextpdf.text.pdf;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;

public interface FilterHandlers$FilterHandler {
   byte[] decode(byte[] data, PdfName filterName, PdfObject decodeParameters, PdfDictionary streamDictionary);
}
