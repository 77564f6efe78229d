// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the exception base of WrappedException).
package unnamed;

public class AppException2 extends Exception {
    public AppException2(String message) {
        super(message);
    }

    public AppException2(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException2(Throwable cause) {
        super(cause);
    }
}
