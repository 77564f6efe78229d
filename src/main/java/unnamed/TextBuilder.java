package unnamed;

/**
 * Joins three strings in order.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
