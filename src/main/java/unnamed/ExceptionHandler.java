package unnamed;

/**
 * Turns an exception that the camera code cannot recover from into an unchecked one with its
 * message.
 */
public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    public static void handle(String message, Exception cause) {
        throw new RuntimeException(message, cause);
    }
}
