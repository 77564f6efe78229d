package unnamed;

/**
 * Adds nothing to BaseError beyond the message passed in.
 */
public final class MessageException extends BaseError {
    public MessageException(String message) {
        super(message);
    }
}
