// Stand-in for a Tink error helper that PrimitiveRegistry in unnamed calls under a renamed name: it throws a GeneralSecurityException naming the value.
package unnamed;

import java.security.GeneralSecurityException;

public final class SecurityErrors {
    private SecurityErrors() {
    }

    public static void raise(Object value, String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + value);
    }
}
