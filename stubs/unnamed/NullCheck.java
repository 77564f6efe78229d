// Stand-in for a Kotlin-runtime check helper that the fragments call under a renamed name: a failed precondition, raised with its message.
package unnamed;

public final class NullCheck {
    private NullCheck() {
    }

    public static void check(String message) {
        throw new IllegalStateException(message);
    }
}
