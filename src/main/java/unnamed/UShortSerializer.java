/*
 * Serializes the UShortValue wrapper as an inline value whose descriptor is named kotlin.UShort
 * and is backed by the short serializer. serialize writes the wrapped short unchanged and
 * deserialize wraps the decoded short, so both directions use the same inline descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ShortSerializer;

public final class UShortSerializer implements KSerializer {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final UShortDescriptor descriptor = DescriptorFactory.create("kotlin.UShort", ShortSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        return new UShortValue(decoder.decodeInline(getDescriptor()).decodeShort());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Objects of any other type throw ClassCastException here.
        short s = ((UShortValue) obj).value;
        encoder.encodeInline(getDescriptor()).encodeShort(s);
    }
}
