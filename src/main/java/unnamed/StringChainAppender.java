package unnamed;

/**
 * Outlined end of a StringBuilder chain: appends four parts and returns the text.
 */
public final class StringChainAppender {
    public static String appendAndGet(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }
}
