// Stand-in for kotlinx.serialization's InlineClassDescriptor under the renamed name UShortSerializer in unnamed uses; it hands every call to the library's own descriptor.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class UShortDescriptor extends ForwardingSerialDescriptor {
    public UShortDescriptor(SerialDescriptor real) {
        super(real);
    }
}
