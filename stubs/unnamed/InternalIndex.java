// Stand-in for kotlinx.serialization's SerialDescriptor.elementNames (an Iterable made by a lambda there), which
// EnumSerialDescriptor in unnamed creates under a renamed name.
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class InternalIndex implements Iterable<String> {
    public final SerialDescriptor descriptor;

    public InternalIndex(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Iterator<String> iterator() {
        return new ElementIterator(descriptor);
    }
}
