/*
 * Builds a page dictionary from a media box, resources, an optional rotation and up to four named
 * page boxes. It rejects pages wider or taller than 14400 units.
 */
package unnamed;

import com.lowagie.text.pdf.PdfObject;

import java.util.HashMap;

public final class PdfPage extends OptionalContentGroupBase
{
	public static final String[] BOX_NAMES = new String[] { "crop",
		"trim", "art", "bleed" };

	/**
	 * Kept parallel to BOX_NAMES: the box named at index i is stored under the key at index i.
	 */
	public static final DictItem[] BOX_KEYS = new DictItem[] {
		DictItem.CROP_BOX,
		DictItem.TRIM_BOX,
		DictItem.ART_BOX,
		DictItem.BLEED_BOX };

	public PdfPage(PdfRectangle rectangle,
			HashMap boxSize, PageResources resources, int rotation)
	throws PdfDocumentException
	{
		super(OptionalContentGroupBase.PAGE);
		float uxf = rectangle.right - rectangle.left;
		float uyf = rectangle.top - rectangle.bottom;
		// Example: a rectangle from 0 to 15000 wide and 800 tall fails on width alone.
		if ((uxf > 14400.0f) || (uyf > 14400.0f)) {
			throw new PdfDocumentException(
				LocalizedMessages.compose("the.page.size.must.be.smaller.than.14400.by.14400.its.1.by.2",
				Float.valueOf(uxf), Float.valueOf(uyf)));
		}
		put(DictItem.MEDIA_BOX, rectangle);
		put(DictItem.RESOURCES, resources);
		// A rotation of 0 leaves the ROTATE entry out.
		if (rotation != 0) {
			put(DictItem.ROTATE,
				new CharValueTag(rotation));
		}
		for (int i = 0; i < 4; i++) {
			// Names absent from boxSize are skipped; present values must be PdfObjects, or the
			// cast throws.
			PdfObject r = (PdfObject)boxSize.get(BOX_NAMES[i]);
			if (r != null)
				put(BOX_KEYS[i], r);
		}
	}

	static
	{
		new CharValueTag(0);
		new CharValueTag(90);
		new CharValueTag(180);
		new CharValueTag(270);
	}
	
}
