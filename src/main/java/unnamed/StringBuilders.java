/*
 * Two overloads build the same prefix, value, separator sequence; one takes an int value and the
 * other a String.
 */
package unnamed;

/**
 * Starts a StringBuilder from a prefix, a value and a separator.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * The int is appended in decimal: (5, "id=", ",") gives "id=5,".
     */
    public static StringBuilder of(int value, String prefix, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(separator);
        return sb;
    }

    public static StringBuilder of(String prefix, String value, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        sb.append(separator);
        return sb;
    }
}
