// Stand-in for iText 5's PdfName constants as the iText fragments in unnamed name them; it hands on to OpenPDF's PdfName (names compare by their bytes).
package unnamed;

import com.lowagie.text.pdf.PdfName;

public class DictItem extends PdfName {
    public static final DictItem MEDIA_BOX = new DictItem("MediaBox");
    public static final DictItem CROP_BOX = new DictItem("CropBox");
    public static final DictItem TRIM_BOX = new DictItem("TrimBox");
    public static final DictItem ART_BOX = new DictItem("ArtBox");
    public static final DictItem BLEED_BOX = new DictItem("BleedBox");
    public static final DictItem RESOURCES = new DictItem("Resources");
    public static final DictItem ROTATE = new DictItem("Rotate");

    public DictItem(String name) {
        super(name);
    }
}
