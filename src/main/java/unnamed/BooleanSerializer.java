/*
 * Kotlinx serializer that reads and writes Boolean values as the format's boolean primitive,
 * shared through the instance field and described by a descriptor named kotlin.Boolean.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BooleanSerializer implements KSerializer {
    public static final BooleanSerializer instance = new BooleanSerializer();
    public static final PrimitiveDescriptor BOOLEAN_DESCRIPTOR = new PrimitiveDescriptor("kotlin.Boolean", ViewState.IdleState.INSTANCE);

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // Boolean.valueOf returns the cached TRUE or FALSE objects.
        return Boolean.valueOf(decoder.decodeBoolean());
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return BOOLEAN_DESCRIPTOR;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        // The value must be a Boolean: null fails on unboxing with NullPointerException, and other
        // types fail with ClassCastException.
        encoder.encodeBoolean(((Boolean) obj).booleanValue());
    }
}
