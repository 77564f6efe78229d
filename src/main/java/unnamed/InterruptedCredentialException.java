/*
 * A credential fetch exception fixed to the interrupted type string, which carries only the
 * caller's message.
 */
package unnamed;

public final class InterruptedCredentialException extends CredentialFetchException {
    public InterruptedCredentialException(String str) {
        super("android.credentials.GetCredentialException.TYPE_INTERRUPTED", str);
    }
}
