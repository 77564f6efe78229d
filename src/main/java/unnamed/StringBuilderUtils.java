/*
 * Returns a new builder already holding three strings in order, so callers can keep appending to
 * it.
 */
package unnamed;

/**
 * Starts a StringBuilder with three parts.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /**
     * A null argument is appended as the text "null".
     */
    public static StringBuilder build(String first, String second, String third) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }
}
