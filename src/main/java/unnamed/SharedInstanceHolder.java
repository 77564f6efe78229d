/*
 * Creates, at class load, one SharedLazy wrapping a SharedInstanceFactory, shared through a static
 * field.
 */
package unnamed;

public final class SharedInstanceHolder {
    public static final SharedLazy shared;

    static {
        SharedInstanceFactory factory = new SharedInstanceFactory();
        shared = new SharedLazy<>(factory);
    }
}
