// Stand-in for iText commons' ProductData (iText is AGPL and not used): the product description that the iText fragments in unnamed build.
package com.itextpdf.commons.actions.data;

/**
 * Unlike iText's ProductData, this stub neither takes nor keeps a minimal compatible license key
 * version.
 */
public final class ProductData {
    private final String publicProductName;
    private final String productName;
    private final String version;
    private final int sinceCopyrightYear;
    private final int toCopyrightYear;

    public ProductData(String publicProductName, String productName, String version, int sinceCopyrightYear,
            int toCopyrightYear) {
        this.publicProductName = publicProductName;
        this.productName = productName;
        this.version = version;
        this.sinceCopyrightYear = sinceCopyrightYear;
        this.toCopyrightYear = toCopyrightYear;
    }

    public String getPublicProductName() {
        return publicProductName;
    }

    public String getProductName() {
        return productName;
    }

    public String getVersion() {
        return version;
    }

    public int getSinceCopyrightYear() {
        return sinceCopyrightYear;
    }

    public int getToCopyrightYear() {
        return toCopyrightYear;
    }
}
