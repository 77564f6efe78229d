// Stand-in for a Tink error helper that ParserAndCloser in unnamed calls under a renamed name: it rejects a key template's type URL with a GeneralSecurityException.
package unnamed;

import java.security.GeneralSecurityException;

public final class TypeUrlErrors {
    private TypeUrlErrors() {
    }

    public static void fail(String typeUrl, String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + typeUrl);
    }
}
