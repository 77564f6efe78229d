// Stand-in for androidx.credentials' GetCredentialException, which the fragments in unnamed extend under a renamed name.
package unnamed;

public abstract class CredentialFetchException extends Exception {
    public final String type;
    public final CharSequence errorMessage;

    public CredentialFetchException(String type, CharSequence errorMessage) {
        super(errorMessage != null ? errorMessage.toString() : null);
        this.type = type;
        this.errorMessage = errorMessage;
    }
}
