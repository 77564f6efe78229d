/*
 * Small concatenation helpers: one fills a builder supplied by the caller.
 */
package unnamed;

/**
 * Joins two strings into the given builder.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String append(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The value is the first parameter but comes last in the result: (3, "n") returns "n3".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
