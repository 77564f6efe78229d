package unnamed;

import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;

import java.security.GeneralSecurityException;

/**
 * Maps a key's output prefix type to the ChaCha20-Poly1305 parameter variant: TINK to TINK,
 * CRUNCHY and LEGACY to CRUNCHY, RAW to NO_PREFIX. Any other type is rejected.
 */
public final class ChaChaVariantMapper {
    public static ChaCha20Poly1305Parameters.Variant fromOutputPrefix(OutputPrefixVariant outputPrefix) throws GeneralSecurityException {
        if (outputPrefix == OutputPrefixVariant.TINK) {
            return ChaCha20Poly1305Parameters.Variant.TINK;
        }
        if (outputPrefix == OutputPrefixVariant.CRUNCHY || outputPrefix == OutputPrefixVariant.LEGACY) {
            return ChaCha20Poly1305Parameters.Variant.CRUNCHY;
        }
        if (outputPrefix == OutputPrefixVariant.RAW) {
            return ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix);
    }
}
