/*
 * Chooses the credential error type string from the code: 1 gives the read-only type, and any
 * other value gives the encoding type.
 */
package unnamed;

public final class CredentialTypeException2 extends CredentialTypeError {
   public CredentialTypeException2(int type) {
      super(type == 1 ? "androidx.credentials.TYPE_READ_ONLY_ERROR" : "androidx.credentials.TYPE_ENCODING_ERROR");
   }
}
