package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ChaCha20Poly1305KeyFactory extends KeyManagerBase.FactoryBase {
   /**
    * The key format is ignored; every key gets 32 fresh random bytes, the length validateKey
    * requires.
    */
   @Override
   public final MessageLite createKey(MessageLite keyFormat) {
      GeneratedMessageLite.a builder = KeysetProto.newBuilder();
      builder.p();
      KeysetProto.initVersion((KeysetProto)builder.b_3);
      byte[] keyBytes = RandomBytes.generate(32);
      ByteString.e keyValue = ByteString.e(0, keyBytes.length, keyBytes);
      builder.p();
      KeysetProto.setKeyValue((KeysetProto)builder.b_3, keyValue);
      return (KeysetProto)builder.build();
   }

   @Override
   public final Map<String, KeyManagerBase.FactoryBase.FormatEntry<ChaChaKeyFormatProto>> keyFormats() {
      // Both names use the default format and differ only in output prefix type, TINK versus RAW.
      // The returned map cannot be modified.
      HashMap formats = new HashMap();
      formats.put("CHACHA20_POLY1305", new KeyManagerBase.FactoryBase.FormatEntry<>(ChaChaKeyFormatProto.getDefaultInstance(), com.google.crypto.tink.b.a.TINK));
      formats.put("CHACHA20_POLY1305_RAW", new KeyManagerBase.FactoryBase.FormatEntry<>(ChaChaKeyFormatProto.getDefaultInstance(), com.google.crypto.tink.b.a.RAW));
      return Collections.unmodifiableMap(formats);
   }

   @Override
   public final MessageLite parseKeyProto(ByteString keyFormatBytes) throws com.google.crypto.tink.shaded.protobuf.t {
      return ChaChaKeyFormatProto.parseFrom(keyFormatBytes, com.google.crypto.tink.shaded.protobuf.l.a());
   }

   /**
    * Accepts every format, since createKey reads nothing from it.
    */
   @Override
   public final void validateKeyFormat(MessageLite keyFormat) {
   }

   public ChaCha20Poly1305KeyFactory(Class keyFormatClass) {
      super(keyFormatClass);
   }
}
