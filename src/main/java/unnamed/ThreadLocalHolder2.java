/*
 * Holds a static final int that is set to zero when the class initializes.
 */
package unnamed;

public final class ThreadLocalHolder2 {
    public static final int ZERO;

    static {
        ZERO = 0;
        new ThreadLocal<>();
    }
}
