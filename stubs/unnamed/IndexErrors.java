// Stand-in for the Kotlin/Compose index-check failure helpers that fragments in unnamed call under a renamed name.
package unnamed;

public final class IndexErrors {
    private IndexErrors() {
    }

    /** Throws IndexOutOfBoundsException with the message. */
    public static void outOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** Throws IndexOutOfBoundsException("End index (end) is less than start index (start)."). */
    public static void endBeforeStart(int end, int start, String middle, String prefix) {
        throw new IndexOutOfBoundsException(prefix + end + middle + start + ").");
    }
}
