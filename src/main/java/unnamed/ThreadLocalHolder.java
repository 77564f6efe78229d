/*
 * Holds the constant 0 and creates a ThreadLocal at class load without keeping it.
 */
package unnamed;

public final class ThreadLocalHolder {
    public static final int INITIAL_VALUE = 0;

    static {
        new ThreadLocal<>();
    }
}
