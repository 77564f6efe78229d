/*
 * Describes ChaCha20-Poly1305 keys to the Tink key framework: their type URL, their key material
 * kind, how serialized keys are parsed, and what makes a parsed key valid. New keys come from
 * ChaCha20Poly1305KeyFactory.
 */
package unnamed;

import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

public final class ChaChaPolyKeyManager extends KeyManagerBase {
   @Override
   public final String getKeyType() {
      // Must match the type URL stored in keysets for this key type, or the keys are not routed to
      // this manager.
      return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
   }

   @Override
   public final KeyManagerBase.FactoryBase<ChaCha20Poly1305KeyFormat, ChaCha20Poly1305Key> getKeyFactory() {
      // A new factory is made on each call.
      return new ChaCha20Poly1305KeyFactory(ChaCha20Poly1305KeyFormat.class);
   }

   @Override
   public final com.google.crypto.tink.proto.b.b_2 getKeyMaterialType() {
      return com.google.crypto.tink.proto.b.b_2.SYMMETRIC;
   }

   @Override
   public final MessageLite parseKey(ByteString keyBytes) throws InvalidProtocolBufferException {
      // Parses with an empty extension registry, so no proto extensions are read.
      return ChaCha20Poly1305Key.parseFrom(keyBytes, ExtensionRegistryLite.getEmptyRegistry());
   }

   @Override
   public final void validateKey(MessageLite key) throws GeneralSecurityException {
      ChaCha20Poly1305Key keyProto = (ChaCha20Poly1305Key)key;
      // Only version 0 is accepted; higher versions are rejected.
      Validators.validateVersion(keyProto.getVersion(), 0);
      // Keys must be exactly 32 bytes long.
      if (keyProto.getKeyValue().size() != 32) {
         InsetsAndKeyParser.fail("invalid ChaCha20Poly1305Key: incorrect key length");
      }

   }

   /**
    * primitiveProviders build the primitives from a key once it is validated.
    */
   public ChaChaPolyKeyManager(Class keyClass, PrimitiveFactory[] primitiveProviders) {
      super(keyClass, primitiveProviders);
   }
}
