package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;

public final class ChaChaPolyKeyManager extends KeyManagerBase {
   /**
    * Keys are matched by this type URL, so it must equal the URL stored with existing keys.
    */
   @Override
   public final String getKeyType() {
      return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
   }

   @Override
   public final KeyManagerBase.FactoryBase<ChaChaKeyFormatProto, KeysetProto> getKeyFactory() {
      return new ChaCha20Poly1305KeyFactory(ChaChaKeyFormatProto.class);
   }

   @Override
   public final com.google.crypto.tink.proto.b.b_2 getKeyMaterialType() {
      return com.google.crypto.tink.proto.b.b_2.SYMMETRIC;
   }

   @Override
   public final MessageLite parseKey(ByteString keyBytes) throws com.google.crypto.tink.shaded.protobuf.t {
      // Malformed bytes surface through the declared exception t.
      return KeysetProto.parseFrom(keyBytes, com.google.crypto.tink.shaded.protobuf.l.a());
   }

   @Override
   public final void validateKey(MessageLite key) throws GeneralSecurityException {
      KeysetProto keyProto = (KeysetProto)key;
      // The version is checked before the key length.
      VersionValidator.validate(keyProto.getVersion());
      // Keys must be exactly 32 bytes long.
      if (keyProto.getKeyValue().size() != 32) {
         InsetsAndKeyParser.fail("invalid ChaCha20Poly1305Key: incorrect key length");
      }

   }

   public ChaChaPolyKeyManager(Class keyClass, PrimitiveProvider[] primitiveProviders) {
      super(keyClass, primitiveProviders);
   }
}
