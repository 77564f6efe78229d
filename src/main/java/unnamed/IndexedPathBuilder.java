package unnamed;

/**
 * Builds an address from a base path and a numeric index, e.g. base "…/workrecordadd/" and 42
 * give "…/workrecordadd/42".
 */
public final class IndexedPathBuilder {
    public static String build(int index, String base, StringBuilder sb) {
        sb.append(base);
        sb.append(index);
        return sb.toString();
    }
}
