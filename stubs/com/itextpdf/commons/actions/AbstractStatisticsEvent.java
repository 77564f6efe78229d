// Stand-in for iText commons' AbstractStatisticsEvent (iText is AGPL and not used): the base of the statistics events that the iText fragments in unnamed define.
package com.itextpdf.commons.actions;

import com.itextpdf.commons.actions.data.ProductData;

public abstract class AbstractStatisticsEvent {
    private final ProductData productData;

    protected AbstractStatisticsEvent(ProductData productData) {
        this.productData = productData;
    }

    public ProductData getProductData() {
        return productData;
    }
}
