package unnamed;

import java.io.FileNotFoundException;

/**
 * Joins three strings in order.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Fails a file lookup: throws FileNotFoundException with the message and the object. */
    public static void fail(Object subject, String message) throws FileNotFoundException {
        throw new FileNotFoundException(message + subject);
    }
}
