package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

/**
 * Writes the four ClientMetrics fields through the Firebase encoder context.
 */
public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;
    public static final ClientMetricsEncoder INSTANCE;

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Any other object or context type throws ClassCastException.
        ClientMetrics clientMetrics = (ClientMetrics) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Fields are added in the same order as their descriptor numbers, 1 to 4.
        objectEncoderContext.add(windowDescriptor, clientMetrics.window);
        objectEncoderContext.add(logSourceMetricsDescriptor, clientMetrics.logSourceMetrics);
        objectEncoderContext.add(globalMetricsDescriptor, clientMetrics.globalMetrics);
        objectEncoderContext.add(appNamespaceDescriptor, clientMetrics.appNamespace);
    }

    static {
        // INSTANCE is created before the descriptors exist. encode only reads them once class
        // initialization has finished.
        INSTANCE = new ClientMetricsEncoder();
        // Each descriptor gets a one-entry map keyed by the Protobuf annotation class. Only the
        // field name and the number change between them.
        HashMap properties = EncoderMap.singletonMap(Protobuf.class, new com.google.firebase.encoders.proto.a(1));
        windowDescriptor = new FieldDescriptor("window", NameFormatter.toProperties(properties));
        properties = EncoderMap.singletonMap(Protobuf.class, new com.google.firebase.encoders.proto.a(2));
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", NameFormatter.toProperties(properties));
        properties = EncoderMap.singletonMap(Protobuf.class, new com.google.firebase.encoders.proto.a(3));
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", NameFormatter.toProperties(properties));
        properties = EncoderMap.singletonMap(Protobuf.class, new com.google.firebase.encoders.proto.a(4));
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", NameFormatter.toProperties(properties));
    }
}
