/*
 * Serializes ak3 values under the name kotlin.ULong. The raw long inside ak3 is written and read
 * through an inline encoder or decoder for DESCRIPTOR.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ULongSerializer implements KSerializer {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final t71 DESCRIPTOR = v71.a("kotlin.ULong", wj1.a);

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        decoder.getClass();
        // Decoding must use the same DESCRIPTOR as serialize, so both directions agree on the
        // inline form.
        long value = decoder.decodeInline(DESCRIPTOR).decodeLong();
        return new ak3(value);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        // A value that is not an ak3 throws ClassCastException before the encoder is used, and a
        // null value throws NullPointerException.
        long value = ((ak3) obj).a;
        encoder.getClass();
        encoder.encodeInline(DESCRIPTOR).encodeLong(value);
    }
}
