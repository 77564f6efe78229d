// Stand-in for Kotlin's error() as a Compose ui fragment in unnamed calls it under a renamed name.
package unnamed;

public final class UiThreadErrors {
    private UiThreadErrors() {
    }

    /** Throws IllegalStateException with the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
