/*
 * Exception for public-key credential creation errors, whose type string is the fixed
 * DOM-exception prefix followed by the DomErrorType's type.
 */
package unnamed;

public final class CredentialTypeException extends CredentialCreationException {
    public CredentialTypeException(DomErrorType request, String errorMessage) {
        this("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(request.type), errorMessage);
    }

    private CredentialTypeException(String type, String errorMessage) {
        super(type, errorMessage);
        if (type.length() <= 0) {
            ShowReportInsetsListener.throwWithMessage("type must not be empty");
            // Throws NullPointerException if throwWithMessage returns, so construction never
            // completes with an empty type.
            throw null;
        }
    }
}
