/*
 * Builds a Tink MAC primitive from an AES-CMAC key proto. The raw key bytes feed a PRF, and PrfMac
 * wraps it to produce tags of the size stored in the key's params.
 */
package unnamed;

import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class AesEaxPrimitiveFactory extends PrimitiveFactory {
    public AesEaxPrimitiveFactory(Class cls) {
        super(cls);
    }

    @Override // unnamed.ProtoPrimitiveFactory
    public final Object getPrimitive(MessageLite messageLite) throws GeneralSecurityException {
        // The message must be an AesCmacKey whatever the class name says; any other type fails the
        // cast.
        AesCmacKey key = (AesCmacKey) messageLite;
        return new PrfMac(new PrfAesCmac(key.getKeyValue().toByteArray()), key.getParams().getTagSize());
    }
}
