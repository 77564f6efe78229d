// Stand-in for kotlinx.serialization's WrappedSerialDescriptor, which NamedCompositeDescriptor in unnamed extends under a renamed name: the original descriptor under another serial name.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class CompositeSerialDescriptor extends ForwardingSerialDescriptor {
    public final String serialName;
    public final SerialDescriptor originalKDeclaration;

    public CompositeSerialDescriptor(String serialName, SerialDescriptor original, SerialDescriptor originalKDeclaration) {
        super(original);
        this.serialName = serialName;
        this.originalKDeclaration = originalKDeclaration;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }
}
