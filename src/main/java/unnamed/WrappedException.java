/*
 * Three constructors pass message, cause, or both unchanged to AppException2 and add nothing else.
 */
package unnamed;

public final class WrappedException extends AppException2 {
    public WrappedException(String str) {
        super(str);
    }

    public WrappedException(String str, Throwable th) {
        super(str, th);
    }

    public WrappedException(Throwable th) {
        super(th);
    }
}
