package unnamed;

import com.google.crypto.tink.shaded.protobuf.MessageLite;

public final class KeyProtoFactory extends KeyFactoryBase {
   public KeyProtoFactory(Class keyClass) {
      super(keyClass);
   }

   @Override
   public final Object createKey(MessageLite message) {
      // The message must be a KeysetProto; other types throw ClassCastException.
      KeysetProto key = (KeysetProto)message;
      return new AeadKeyHandle(key.getKeyValue().m());
   }
}
