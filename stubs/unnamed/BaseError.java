// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the exception base of MessageException and its siblings, optional message only).
package unnamed;

public class BaseError extends RuntimeException {
    public BaseError() {
    }

    public BaseError(String message) {
        super(message);
    }
}
