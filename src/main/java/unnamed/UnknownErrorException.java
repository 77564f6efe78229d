/*
 * CredentialRequest subtype fixed to the androidx.credentials unknown-error type string.
 */
package unnamed;

public final class UnknownErrorException extends CredentialRequest {
    public UnknownErrorException() {
        super("androidx.credentials.TYPE_UNKNOWN_ERROR");
    }
}
