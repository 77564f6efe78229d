// Stand-in for kotlinx.serialization's InlinePrimitiveDescriptor factory under the shrunk name ULongSerializer in unnamed calls.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.InlineClassDescriptorKt;

public final class v71 {
    private v71() {
    }

    public static t71 a(String name, KSerializer primitiveSerializer) {
        return new t71(InlineClassDescriptorKt.InlinePrimitiveDescriptor(name, primitiveSerializer));
    }
}
