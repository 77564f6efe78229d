/*
 * A t72 built with 8 and "null", shared through NULL, whose toString always prints null.
 */
package unnamed;

public final class NullValue extends t72 {
    public static final NullValue NULL = new NullValue();

    public NullValue() {
        super(8, "null");
    }

    @Override
    public final String toString() {
        return "null";
    }
}
