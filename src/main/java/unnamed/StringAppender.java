package unnamed;

/**
 * Outlined end of a StringBuilder chain: appends three parts and returns the text.
 */
public final class StringAppender {
    public static String appendAndGet(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * Starts a StringBuilder holding the two strings in order.
     */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Appends the last value to the range message and throws it as an IndexOutOfBoundsException. */
    public static void append(int value, StringBuilder message) {
        message.append(value);
        throw new IndexOutOfBoundsException(message.toString());
    }

    /** Reports a caught exception with its stack trace. */
    public static void log(Exception e) {
        e.printStackTrace();
    }
}
