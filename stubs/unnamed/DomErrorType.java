// Stand-in for androidx.credentials' DomError (the type of a WebAuthn DOM error), named as the fragments in unnamed name it.
package unnamed;

public abstract class DomErrorType {
    public final String type;

    public DomErrorType(String type) {
        this.type = type;
    }
}
