// Stand-in for androidx.credentials' DomError under a third renamed name that a fragment in unnamed extends.
package unnamed;

public abstract class CredentialRequest extends DomErrorType {
    public CredentialRequest(String type) {
        super(type);
    }
}
