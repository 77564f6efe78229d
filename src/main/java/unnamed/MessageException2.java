/*
 * A BaseError subclass that only passes its message to the parent constructor.
 */
package unnamed;

public final class MessageException2 extends BaseError {
    public MessageException2(String message) {
        super(message);
    }
}
