/*
 * BaseError subtype that can be built with or without a message string.
 */
package unnamed;

public final class NamedException extends BaseError {
    public NamedException() {
    }

    public NamedException(String str) {
        super(str);
    }
}
