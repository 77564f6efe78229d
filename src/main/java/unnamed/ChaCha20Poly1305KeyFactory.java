/*
 * Makes new ChaCha20-Poly1305 key protos for the key manager, each at version 0 with 32 fresh
 * random bytes. The format proto carries no settings, so the input format is ignored and format
 * validation does nothing beyond decoding. The two named templates differ only in output prefix
 * type.
 */
package unnamed;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ChaCha20Poly1305KeyFactory extends KeyManagerBase.FactoryBase {
   @Override
   public final MessageLite createKey(MessageLite keyFormat) {
      ChaCha20Poly1305Key.Builder builder = ChaCha20Poly1305Key.newBuilder();
      builder.setVersion(0);
      // 32 bytes is the exact length ChaChaPolyKeyManager.validateKey requires, so keys made here
      // pass that check.
      byte[] keyBytes = com.google.crypto.tink.subtle.Random.randBytes(32);
      ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
      builder.setKeyValue(keyValue);
      return builder.build();
   }

   @Override
   public final Map<String, KeyManagerBase.FactoryBase.FormatEntry<ChaCha20Poly1305KeyFormat>> keyFormats() {
      HashMap formats = new HashMap();
      // TINK output starts with a prefix that carries the key id, while RAW output has no prefix.
      formats.put("CHACHA20_POLY1305", new KeyManagerBase.FactoryBase.FormatEntry<>(ChaCha20Poly1305KeyFormat.getDefaultInstance(), KeyTemplate.OutputPrefixType.TINK));
      formats.put("CHACHA20_POLY1305_RAW", new KeyManagerBase.FactoryBase.FormatEntry<>(ChaCha20Poly1305KeyFormat.getDefaultInstance(), KeyTemplate.OutputPrefixType.RAW));
      // Callers get a read-only view of the map, so they cannot add or remove templates.
      return Collections.unmodifiableMap(formats);
   }

   @Override
   public final MessageLite parseKeyProto(ByteString keyFormatBytes) throws InvalidProtocolBufferException {
      return ChaCha20Poly1305KeyFormat.parseFrom(keyFormatBytes, ExtensionRegistryLite.getEmptyRegistry());
   }

   /**
    * Empty, because the default format instance has no fields to check.
    */
   @Override
   public final void validateKeyFormat(MessageLite keyFormat) {
   }

   public ChaCha20Poly1305KeyFactory(Class keyFormatClass) {
      super(keyFormatClass);
   }
}
