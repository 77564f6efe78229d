// Stand-in for the lazy initializer of kotlinx.serialization's EnumDescriptor (a lambda class there), which
// EnumSerialDescriptor in unnamed creates under a renamed name: one object descriptor for each enum entry.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;

public final class EnumEntriesDescriptor implements Function0<SerialDescriptor[]> {
    public final int elementsCount;
    public final String name;
    public final SerialDescriptor owner;

    public EnumEntriesDescriptor(int elementsCount, String name, SerialDescriptor owner) {
        this.elementsCount = elementsCount;
        this.name = name;
        this.owner = owner;
    }

    @Override
    public SerialDescriptor[] invoke() {
        SerialDescriptor[] descriptors = new SerialDescriptor[elementsCount];
        for (int i = 0; i < elementsCount; i++) {
            descriptors[i] = SerialDescriptorsKt.buildSerialDescriptor(name + "." + owner.getElementName(i),
                    StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
        }
        return descriptors;
    }
}
