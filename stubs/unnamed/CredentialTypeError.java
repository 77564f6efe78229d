// Stand-in for androidx.credentials' DomError under a second renamed name that a fragment in unnamed extends.
package unnamed;

public abstract class CredentialTypeError extends DomErrorType {
    public CredentialTypeError(String type) {
        super(type);
    }
}
