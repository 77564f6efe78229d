// Stand-in for iText 5's IntHashtable as CharFrequencyCounter in unnamed names it; it is OpenPDF's IntHashtable.
package unnamed;

import com.lowagie.text.pdf.IntHashtable;

public class IntCounter extends IntHashtable {
    public IntCounter(int initialCapacity) {
        super(initialCapacity);
    }
}
