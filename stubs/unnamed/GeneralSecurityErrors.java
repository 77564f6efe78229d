// Stand-in for a Tink error helper that ParserAndCloser in unnamed calls under a renamed name: it rethrows a parse failure as a GeneralSecurityException with its cause.
package unnamed;

import java.security.GeneralSecurityException;

public final class GeneralSecurityErrors {
    private GeneralSecurityErrors() {
    }

    public static void fail(String message, Throwable cause) throws GeneralSecurityException {
        throw new GeneralSecurityException(message, cause);
    }
}
