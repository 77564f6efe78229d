// Stand-in for kotlinx.serialization's LinkedHashSetClassDesc, which LinkedHashSetSerializer in unnamed creates under a renamed name; it hands every call to the library's own class.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashSetDescriptor extends ForwardingSerialDescriptor {
    public LinkedHashSetDescriptor(SerialDescriptor original) {
        super(new kotlinx.serialization.internal.LinkedHashSetClassDesc(original));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LinkedHashSetDescriptor && real.equals(((LinkedHashSetDescriptor) other).real);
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
