/*
 * Abstract checked exception base that carries only a message string.
 */
package unnamed;

public abstract class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }
}
