// Stand-in for Kotlin's PlatformImplementations holder, which the fragments in unnamed name PlatformSupport.
package unnamed;

public final class PlatformSupport {
    public static final PlatformSupport IMPLEMENTATION = new PlatformSupport();

    private PlatformSupport() {
    }

    /** Adds exception to cause's suppressed exceptions. */
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
