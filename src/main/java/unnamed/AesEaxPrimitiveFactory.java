package unnamed;

import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.InvalidAlgorithmParameterException;

public final class AesEaxPrimitiveFactory extends ProtoPrimitiveFactory {
    public AesEaxPrimitiveFactory(Class cls) {
        super(cls);
    }

    @Override // unnamed.ProtoPrimitiveFactory
    public final Object createPrimitive(MessageLite messageLite) throws InvalidAlgorithmParameterException {
        // Builds a MAC from the key bytes and the tag size in the key's params. A message of any
        // other type fails the cast.
        MacKeyProto key = (MacKeyProto) messageLite;
        return new PrfTagMac(new com.google.crypto.tink.subtle.d(key.getKeyValue().m()), key.getParams().getTagSize());
    }
}
