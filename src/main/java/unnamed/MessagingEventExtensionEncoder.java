/*
 * Encodes an object by writing the value returned by its a() method under one named field.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class MessagingEventExtensionEncoder implements ObjectEncoder {

  public static final MessagingEventExtensionEncoder INSTANCE = new MessagingEventExtensionEncoder();
  /**
   * This name is the field key that the encoded output holds.
   */
  public static final FieldDescriptor MESSAGING_CLIENT_EVENT_EXTENSION_KEY = FieldDescriptor.of("messagingClientEventExtension");

  @Override
  public final void encode(final Object value, final Object context) throws IOException {
    // The value must be an ag2 and the context an ObjectEncoderContext; otherwise the casts throw
    // ClassCastException.
    final ag2 extension = (ag2) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    objectEncoderContext.add(MESSAGING_CLIENT_EVENT_EXTENSION_KEY, extension.a());
  }
}
