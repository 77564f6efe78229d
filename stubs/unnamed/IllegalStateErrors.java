// Stand-in for Kotlin's error() as a Compose ui fragment in unnamed calls it under a second renamed name.
package unnamed;

public final class IllegalStateErrors {
    private IllegalStateErrors() {
    }

    /** Throws IllegalStateException with the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
