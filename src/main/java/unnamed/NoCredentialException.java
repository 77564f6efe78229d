/*
 * Credential fetch exception fixed to the platform's no-credential type string, carrying the
 * caller's message.
 */
package unnamed;

public final class NoCredentialException extends CredentialFetchException {
   public NoCredentialException(String errorMessage) {
      super("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", errorMessage);
   }
}
