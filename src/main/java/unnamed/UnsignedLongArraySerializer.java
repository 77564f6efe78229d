/*
 * kotlinx serializer for UnsignedLongArray. The base class drives encoding and decoding, while
 * these hooks give the size, an empty value and a growable builder, and carry each element as an
 * inline long whose bits are the unsigned value.
 */
package unnamed;

import kotlinx.serialization.ExperimentalSerializationApi;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@ExperimentalSerializationApi
public final class UnsignedLongArraySerializer
extends BasePrimitiveArraySerializer {
    public static final UnsignedLongArraySerializer INSTANCE = new UnsignedLongArraySerializer(UnsignedLongSerializer.INSTANCE);

    public UnsignedLongArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final int collectionSize(Object array) {
        return ((UnsignedLongArray) array).storage.length;
    }

    @Override
    public final Object empty() {
        long[] values = new long[0];
        return new UnsignedLongArray(values);
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object builderObject) {
        UnsignedLongArrayBuilder builder = (UnsignedLongArrayBuilder) builderObject;
        long value = decoder.decodeInlineElement(this.descriptor, index).decodeLong();
        BasePrimitiveArrayBuilder.ensureCapacityDefault(builder);
        // Capacity is ensured before the write at position, which then advances by one.
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object array) {
        long[] values = ((UnsignedLongArray) array).storage;
        UnsignedLongArrayBuilder builder = new UnsignedLongArrayBuilder();
        // The builder starts from the array's storage, with position at its length, so later
        // elements are appended after the existing ones.
        builder.buffer = values;
        builder.position = values.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object array, int size) {
        long[] values = ((UnsignedLongArray) array).storage;
        int n = 0;
        // Only the first size elements are written, each as an inline element at its own index.
        while (n < size) {
            encoder.encodeInlineElement(this.descriptor, n).encodeLong(values[n]);
            ++n;
        }
    }
}
