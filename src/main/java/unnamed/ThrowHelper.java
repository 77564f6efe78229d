package unnamed;

/**
 * Throws for a view that a layout lacks.
 */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
