/*
 * An e62 wrapping a t72, with a mutable closed flag added that starts false.
 */
package unnamed;

public final class FlaggedForwarder extends e62 {
    public boolean closed;

    public FlaggedForwarder(t72 pdfObject) {
        super(pdfObject);
    }
}
