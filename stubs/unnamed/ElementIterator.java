// Stand-in for the iterator of kotlinx.serialization's SerialDescriptor.elementNames (an anonymous class there), which
// EnumSerialDescriptor in unnamed creates under a renamed name: the element names in index order.
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ElementIterator implements Iterator<String> {
    public final SerialDescriptor descriptor;
    private int elementsLeft;

    public ElementIterator(SerialDescriptor descriptor) {
        this.descriptor = descriptor;
        this.elementsLeft = descriptor.getElementsCount();
    }

    @Override
    public boolean hasNext() {
        return elementsLeft > 0;
    }

    @Override
    public String next() {
        return descriptor.getElementName(descriptor.getElementsCount() - elementsLeft--);
    }
}
