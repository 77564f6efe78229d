/*
 * A singleton whose getValue forwards to ValueProvider's static getValue.
 */
package unnamed;

public final class ValueHolder {
    public static final ValueHolder INSTANCE = new ValueHolder();

    public final int getValue() {
        return ValueProvider.getValue();
    }
}
