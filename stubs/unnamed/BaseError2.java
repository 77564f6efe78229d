// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the exception base of LabeledError and its siblings, built from two strings).
package unnamed;

public class BaseError2 extends RuntimeException {
    public final String first;
    public final String second;

    /** The message joins both strings. */
    public BaseError2(String first, String second) {
        super(first + ": " + second);
        this.first = first;
        this.second = second;
    }
}
