// Stand-in for Firebase encoders' EncodingException under the name a fragment in unnamed catches: a value could
// not be encoded.
package unnamed;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Exception cause) {
        super(message, cause);
    }
}
