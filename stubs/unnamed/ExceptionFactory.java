// Stand-in for Compose ui's IllegalStateException factory, which a fragment in unnamed throws from under a renamed name.
package unnamed;

public final class ExceptionFactory {
    private ExceptionFactory() {
    }

    public static IllegalStateException create(String message) {
        return new IllegalStateException(message);
    }
}
