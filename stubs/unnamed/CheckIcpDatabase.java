// Stand-in for the failed-check helper (Kotlin's check()) that FileUtils, a fragment in unnamed, calls: it throws IllegalStateException with the message.
package unnamed;

public final class CheckIcpDatabase {
    private CheckIcpDatabase() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
