// Stand-in for androidx.credentials' CreateCredentialException, which the fragments in unnamed extend under its shrunk name.
package unnamed;

public abstract class BaseTextWrapper extends Exception {
    public final String type;
    public final CharSequence errorMessage;

    public BaseTextWrapper(String type, CharSequence errorMessage) {
        super(errorMessage != null ? errorMessage.toString() : null);
        this.type = type;
        this.errorMessage = errorMessage;
    }
}
