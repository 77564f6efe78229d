// Stand-in for the argument-failure helper that the Glide fragments in unnamed call: it throws the IllegalArgumentException Glide throws there.
package unnamed;

public final class Failures {
    private Failures() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
