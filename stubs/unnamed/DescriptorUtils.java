// Stand-in for kotlinx.serialization's cachedSerialNames(SerialDescriptor) and KType.kclass(), which EnumSerialDescriptor
// and KTypeSerializerLookup in unnamed call under renamed names.
package unnamed;

import java.util.Set;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.Platform_commonKt;

public final class DescriptorUtils {
    private DescriptorUtils() {
    }

    /** The descriptor's element names as a set. */
    public static Set<String> elementsOf(SerialDescriptor descriptor) {
        return Platform_commonKt.cachedSerialNames(descriptor);
    }

    /** The class the type names. */
    public static KClass kClassOf(KType type) {
        return Platform_commonKt.kclass(type);
    }
}
