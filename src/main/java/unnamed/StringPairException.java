/*
 * Error type that passes its message and stack trace string straight to BaseError2.
 */
package unnamed;

public final class StringPairException extends BaseError2 {
    public StringPairException(final String message, final String stackTraceString) {
        super(message, stackTraceString);
    }
}
