package unnamed;

/**
 * Joins three strings in order.
 */
public final class LabelFormatter {
    private LabelFormatter() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
