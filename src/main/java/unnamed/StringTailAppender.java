package unnamed;

/**
 * Outlined end of a StringBuilder chain: appends two parts and returns the text.
 */
public final class StringTailAppender {
    public static String appendAndGet(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
