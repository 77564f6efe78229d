/*
 * Error type that carries only a message, which it passes unchanged to BaseError.
 */
package unnamed;

public final class MessageException3 extends BaseError {
    public MessageException3(String str) {
        super(str);
    }
}
