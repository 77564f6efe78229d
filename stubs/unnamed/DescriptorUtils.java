// Stand-in for kotlinx.serialization's cachedSerialNames(SerialDescriptor), which EnumSerialDescriptor in unnamed calls
// under a renamed name.
package unnamed;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.Platform_commonKt;

public final class DescriptorUtils {
    private DescriptorUtils() {
    }

    /** The descriptor's element names as a set. */
    public static Set<String> elementsOf(SerialDescriptor descriptor) {
        return Platform_commonKt.cachedSerialNames(descriptor);
    }
}
