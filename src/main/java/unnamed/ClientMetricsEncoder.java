/*
 * Writes a ClientMetrics object through the Firebase encoder framework as four protobuf fields:
 * window, logSourceMetrics, globalMetrics and appNamespace, under tags 1 to 4. The static block
 * builds one FieldDescriptor per field, each carrying its tag as a Protobuf property. The shared
 * INSTANCE reuses those descriptors on every call to encode.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final com.google.firebase.encoders.FieldDescriptor windowDescriptor;
    public static final com.google.firebase.encoders.FieldDescriptor logSourceMetricsDescriptor;
    public static final com.google.firebase.encoders.FieldDescriptor globalMetricsDescriptor;
    public static final com.google.firebase.encoders.FieldDescriptor appNamespaceDescriptor;
    public static final ClientMetricsEncoder INSTANCE;

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // The casts assume the framework passes a ClientMetrics with an ObjectEncoderContext; any
        // other object throws ClassCastException.
        ClientMetrics clientMetrics = (ClientMetrics) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Each add pairs a value with its descriptor, and the field number that gets written comes
        // from the tag in that descriptor.
        objectEncoderContext.add(windowDescriptor, clientMetrics.window);
        objectEncoderContext.add(logSourceMetricsDescriptor, clientMetrics.logSourceMetrics);
        objectEncoderContext.add(globalMetricsDescriptor, clientMetrics.globalMetrics);
        objectEncoderContext.add(appNamespaceDescriptor, clientMetrics.appNamespace);
    }

    static {
        INSTANCE = new ClientMetricsEncoder();
        // The same Protobuf variable is rebuilt before each descriptor, so every field gets its
        // own tag; changing a tag changes the encoded field number.
        Protobuf property = com.google.firebase.encoders.proto.AtProtobuf.builder().tag(1).build();
        windowDescriptor = com.google.firebase.encoders.FieldDescriptor.builder("window").withProperty(property).build();
        property = com.google.firebase.encoders.proto.AtProtobuf.builder().tag(2).build();
        logSourceMetricsDescriptor = com.google.firebase.encoders.FieldDescriptor.builder("logSourceMetrics").withProperty(property).build();
        property = com.google.firebase.encoders.proto.AtProtobuf.builder().tag(3).build();
        globalMetricsDescriptor = com.google.firebase.encoders.FieldDescriptor.builder("globalMetrics").withProperty(property).build();
        property = com.google.firebase.encoders.proto.AtProtobuf.builder().tag(4).build();
        appNamespaceDescriptor = com.google.firebase.encoders.FieldDescriptor.builder("appNamespace").withProperty(property).build();
    }
}
