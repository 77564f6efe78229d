package unnamed;

/**
 * Reports a layout that lacks a view its screen requires.
 */
public final class MissingViewHandler {
    public static void handle(String message) {
        throw new NullPointerException(message);
    }
}
