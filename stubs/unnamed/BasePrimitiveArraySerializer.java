// Stand-in for kotlinx.serialization's internal PrimitiveArraySerializer, which UnsignedLongArraySerializer in unnamed extends
// under a renamed name (its readElement without the index check): writes a primitive array element by element and reads one
// back through a builder.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveArrayDescriptor;

public abstract class BasePrimitiveArraySerializer implements KSerializer {
    public final SerialDescriptor descriptor;

    public BasePrimitiveArraySerializer(KSerializer primitiveSerializer) {
        this.descriptor = new PrimitiveArrayDescriptor(primitiveSerializer.getDescriptor());
    }

    public abstract int collectionSize(Object array);

    public abstract Object empty();

    public abstract void readElement(CompositeDecoder decoder, int index, Object builder);

    public abstract Object toBuilder(Object array);

    public abstract void writeContent(CompositeEncoder encoder, Object array, int size);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        int size = collectionSize(value);
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        writeContent(composite, value, size);
        composite.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        BasePrimitiveArrayBuilder builder = (BasePrimitiveArrayBuilder) toBuilder(empty());
        CollectionDecoding.readAll(decoder, descriptor, builder.getPosition(), builder::ensureCapacity,
                (composite, index) -> readElement(composite, index, builder));
        return builder.build();
    }
}
