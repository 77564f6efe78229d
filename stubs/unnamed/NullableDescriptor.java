// Stand-in for kotlinx.serialization's SerialDescriptorForNullable, which NullableSerializer in unnamed creates under a renamed name; it hands every call to the library's own class.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class NullableDescriptor extends ForwardingSerialDescriptor {
    public NullableDescriptor(SerialDescriptor original) {
        super(new kotlinx.serialization.internal.SerialDescriptorForNullable(original));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NullableDescriptor && real.equals(((NullableDescriptor) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
