/*
 * AppException subclass that only passes its message to the parent constructor.
 */
package unnamed;

public final class RequestException extends AppException {

    public RequestException(String msg) {
        super(msg);
    }
}
