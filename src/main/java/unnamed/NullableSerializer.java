/*
 * Wraps another serializer so that values may be null. serialize writes either a null marker or a
 * not-null marker followed by the wrapped encoding, and deserialize reads the marker to choose
 * between the two. The descriptor is built from the wrapped serializer's descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NullableSerializer<T> implements KSerializer<T> {
    public final NullableDescriptor descriptor;
    public final KSerializer<T> serializer;

    public NullableSerializer(KSerializer<T> serialized) {
        this.serializer = serialized;
        this.descriptor = new NullableDescriptor(serialized.getDescriptor());
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy
    public void serialize(Encoder encoder, T t) {
        if (t == null) {
            encoder.encodeNull();
            return;
        }
        // The not-null mark must come before the value so that deserialize can tell the two cases
        // apart.
        encoder.encodeNotNullMark();
        encoder.encodeSerializableValue(this.serializer, t);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.DeserializationStrategy
    public T deserialize(Decoder decoder) {
        decoder.getClass();
        // A false mark returns the result of decodeNull instead of calling the wrapped serializer.
        return decoder.decodeNotNullMark() ? (T) decoder.decodeSerializableValue(this.serializer) : (T) decoder.decodeNull();
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public int hashCode() {
        return this.serializer.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs an exact class match plus equal wrapped serializers, and hashCode uses
        // the same wrapped serializer, so equal instances hash equally.
        if (obj == null || obj.getClass() != NullableSerializer.class) {
            return false;
        }
        return this.serializer.equals(((NullableSerializer) obj).serializer);
    }
}
