/*
 * Tink primitive factory that turns a ChaCha20Poly1305Key proto into a ChaCha20Poly1305 AEAD by
 * copying the key bytes out of the proto; the key class comes from the caller through the base
 * constructor.
 */
package unnamed;

import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;

import java.security.GeneralSecurityException;

public final class KeyProtoFactory extends PrimitiveFactory {
   public KeyProtoFactory(Class keyClass) {
      super(keyClass);
   }

   @Override
   public final Object getPrimitive(MessageLite message) throws GeneralSecurityException {
      // The message must be a ChaCha20Poly1305Key; other types throw ClassCastException.
      ChaCha20Poly1305Key key = (ChaCha20Poly1305Key)message;
      // toByteArray copies the key bytes out of the proto's ByteString.
      return new ChaCha20Poly1305(key.getKeyValue().toByteArray());
   }
}
