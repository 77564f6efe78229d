// Stand-in for Tink's XChaCha20Poly1305 proto-serialization internals that the fragments call under a renamed name: the mapping between the key's output prefix and the parameters' variant.
package unnamed;

import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class XChaChaProtoConverter {
    private XChaChaProtoConverter() {
    }

    public static XChaCha20Poly1305Parameters.Variant toVariant(OutputPrefixVariant prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return XChaCha20Poly1305Parameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return XChaCha20Poly1305Parameters.Variant.CRUNCHY;
            case RAW:
                return XChaCha20Poly1305Parameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
    }

    /** The same mapping for the proto enum itself, as ParserAndCloser reads it from a key template. */
    public static XChaCha20Poly1305Parameters.Variant toVariant(OutputPrefixType prefix) throws GeneralSecurityException {
        if (prefix == OutputPrefixType.UNRECOGNIZED) {
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
        return toVariant(OutputPrefixVariant.valueOf(prefix.name()));
    }

    public static OutputPrefixType toOutputPrefixType(XChaCha20Poly1305Parameters.Variant variant) throws GeneralSecurityException {
        if (XChaCha20Poly1305Parameters.Variant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        }
        if (XChaCha20Poly1305Parameters.Variant.CRUNCHY.equals(variant)) {
            return OutputPrefixType.CRUNCHY;
        }
        if (XChaCha20Poly1305Parameters.Variant.NO_PREFIX.equals(variant)) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }
}
