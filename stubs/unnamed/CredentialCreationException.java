// Stand-in for androidx.credentials' CreateCredentialException as the fragments in unnamed name it.
package unnamed;

public abstract class CredentialCreationException extends BaseTextWrapper {
    public CredentialCreationException(String type, CharSequence errorMessage) {
        super(type, errorMessage);
    }
}
