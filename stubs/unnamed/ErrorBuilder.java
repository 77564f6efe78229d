// Stand-in for an outlined error helper of androidx.room that the fragments in unnamed call under a renamed name.
package unnamed;

public final class ErrorBuilder {
    private ErrorBuilder() {
    }

    /** Throws IllegalArgumentException with the parts joined and the given character closing the message. */
    public static void throwWith(int endChar, String s1, String s2, String s3, String s4) {
        throw new IllegalArgumentException(s1 + s2 + s3 + s4 + (char) endChar);
    }
}
