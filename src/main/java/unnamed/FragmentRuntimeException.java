/*
 * Abstract unchecked exception that carries the fragment it concerns along with its message, and
 * it rejects a null fragment.
 */
package unnamed;

public abstract class FragmentRuntimeException extends RuntimeException {
    public final androidx.fragment.app.e fragment;

    public FragmentRuntimeException(androidx.fragment.app.e fragment, String message) {
        super(message);
        fragment.getClass();
        this.fragment = fragment;
    }
}
