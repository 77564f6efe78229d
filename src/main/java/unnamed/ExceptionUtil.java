package unnamed;

/**
 * Fails a view binding whose required view is missing from the layout.
 */
public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
