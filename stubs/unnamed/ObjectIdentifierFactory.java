// Stand-in for the Tink internal that turns a type URL into its object identifier, which the fragments in unnamed call under a renamed name.
package unnamed;

import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.util.Bytes;

public final class ObjectIdentifierFactory {
    private ObjectIdentifierFactory() {
    }

    /** The identifier is the type URL's printable ASCII bytes; other characters are rejected. */
    public static Bytes fromString(String typeUrl) {
        return Util.toBytesFromPrintableAscii(typeUrl);
    }
}
