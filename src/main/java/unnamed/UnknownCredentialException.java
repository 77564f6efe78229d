/*
 * Credential fetch exception fixed to the platform's unknown-error type string, carrying the
 * caller's message.
 */
package unnamed;

public final class UnknownCredentialException extends CredentialFetchException {
   public UnknownCredentialException(String errorMessage) {
      super("android.credentials.GetCredentialException.TYPE_UNKNOWN", errorMessage);
   }
}
