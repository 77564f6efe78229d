// Stand-in for Kotlin's require() failure path, which fragments in unnamed call under a renamed name.
package unnamed;

public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    /** Throws IllegalArgumentException with the message. */
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }
}
