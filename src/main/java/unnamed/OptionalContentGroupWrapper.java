/*
 * An OptionalContentGroupBase that also declares the iText PdfOCG interface and adds no members.
 */
package unnamed;

import com.itextpdf.text.pdf.PdfOCG;

public final class OptionalContentGroupWrapper extends OptionalContentGroupBase implements PdfOCG {
}
