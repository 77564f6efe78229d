// Stand-in for an outlined throw helper of androidx.window that a fragment in unnamed calls under a renamed name.
package unnamed;

public final class UnsupportedErrors {
    private UnsupportedErrors() {
    }

    public static void raise(String message) {
        throw new UnsupportedOperationException(message);
    }
}
