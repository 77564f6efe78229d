/*
 * Statistics event for a byte count in a PDF document. The constructor passes a negative count to
 * ShowReportInsetsListener.fail, while zero and positive counts are accepted.
 */
package unnamed;

import com.itextpdf.commons.actions.AbstractStatisticsEvent;
import com.itextpdf.commons.actions.data.ProductData;

public final class PdfBytesStatisticsEvent extends AbstractStatisticsEvent {
    public PdfBytesStatisticsEvent(long amountOfBytes, ProductData productData) {
        super(productData);
        if (amountOfBytes < 0L) {
            ShowReportInsetsListener.fail("Amount of bytes in the PDF document cannot be less than zero");
            throw null;
        }
    }
}
