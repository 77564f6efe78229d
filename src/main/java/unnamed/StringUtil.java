package unnamed;

public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Appends first and then second to builder and returns the text.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
