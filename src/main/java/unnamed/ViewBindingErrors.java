package unnamed;

/**
 * Fails a view binding whose required view is missing from the layout.
 */
public final class ViewBindingErrors {
    private ViewBindingErrors() {
    }

    public static void missingView(String message) {
        throw new NullPointerException(message);
    }
}
