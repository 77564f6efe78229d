// Stand-in for an outlined throw helper of androidx.collection that a fragment in unnamed calls under a renamed name.
package unnamed;

public final class ArrayErrors {
    private ArrayErrors() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
