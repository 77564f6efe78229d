/*
 * Firebase object encoder that writes a wrapper's event as the single field messagingClientEvent
 * under protobuf tag 1, through one shared instance.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements ObjectEncoder {
   public static final MessagingClientEventEncoder instance = new MessagingClientEventEncoder();
   public static final com.google.firebase.encoders.FieldDescriptor descriptor;

   static {
      // Tag 1 is the protobuf field number under which the nested event is written.
      Protobuf annotation = com.google.firebase.encoders.proto.AtProtobuf.builder().tag(1).build();
      descriptor = com.google.firebase.encoders.FieldDescriptor.builder("messagingClientEvent").withProperty(annotation).build();
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // The value must be a MessagingEventWrapper and the context an ObjectEncoderContext; any
      // other type fails with ClassCastException.
      MessagingEventWrapper wrapper = (MessagingEventWrapper) value;
      ((ObjectEncoderContext) context).add(descriptor, wrapper.event);
   }
}
