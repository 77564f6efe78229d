// Stand-in for Kotlin's require() failure (IllegalArgumentException with the message) that WorkManager's fragments in
// unnamed call under the renamed name Checks.
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        Failures.fail(message);
    }
}
