/*
 * Concrete subclass of CompositeSerialDescriptor that adds no behaviour and passes the serial name
 * and both descriptors straight to its superclass.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class NamedCompositeDescriptor extends CompositeSerialDescriptor {
    public NamedCompositeDescriptor(String serialName, SerialDescriptor original, SerialDescriptor originalKDeclaration) {
        super(serialName, original, originalKDeclaration);
    }
}
