/*
 * Encodes a Boolean value by unboxing it and adding the primitive boolean to the encoder context
 * it is given.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder
{
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((ValueEncoderContext) context).add(((Boolean)value).booleanValue());
    }
}
