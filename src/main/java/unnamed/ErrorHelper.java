/*
 * Static helpers that always throw an unchecked exception carrying the given message, either a
 * NullPointerException or an IndexOutOfBoundsException.
 */
package unnamed;

/**
 * Throws with the given message.
 */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
