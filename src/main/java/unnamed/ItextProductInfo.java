package unnamed;

import com.itextpdf.commons.actions.data.ProductData;

/**
 * Stores data about the iText product.
 */
public final class ItextProductInfo {

    public static final ProductData PRODUCT_DATA = new ProductData("itext5", "itext5",
            "5.5.13.5", 1998, 2026);
}
