// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor as EnumSerialDescriptor in unnamed extends it under a
// renamed name; it keeps the serial name in a field that the subclass reads.
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public class AbstractSerialDescriptor extends PluginGeneratedSerialDescriptor {
    public final String serialName;

    public AbstractSerialDescriptor(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
        this.serialName = serialName;
    }
}
