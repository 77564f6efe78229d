// Stand-in for kotlinx.serialization's InlineClassDescriptor under the shrunk name ULongSerializer in unnamed uses; it hands every call to the library's own descriptor.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class t71 extends ForwardingSerialDescriptor {
    public t71(SerialDescriptor real) {
        super(real);
    }
}
