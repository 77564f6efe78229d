package unnamed;

/**
 * Reports a broken screen set-up, such as a layout without a required view.
 */
public final class ErrorUtils {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
