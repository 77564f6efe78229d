/*
 * Holds a single static int constant, ZERO, which the static initializer sets to 0.
 */
package unnamed;

public final class DefaultConstants extends ConstantHolder {

    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
