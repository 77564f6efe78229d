// Stand-in for kotlin's AutoCloseable.closeFinally, which the fragments in unnamed call under a renamed name.
package unnamed;

public final class ResourceCloser {
    private ResourceCloser() {
    }

    /** Closes the resource; a failure while closing is added to the pending throwable, if any. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                ThrowHelperSneaky.<RuntimeException>rethrow(closeFailure);
            }
            cause.addSuppressed(closeFailure);
        }
    }

    private static final class ThrowHelperSneaky {
        static <T extends Throwable> void rethrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
