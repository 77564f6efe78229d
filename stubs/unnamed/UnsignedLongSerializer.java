// Stand-in for kotlinx.serialization's ULongSerializer object as UnsignedLongArraySerializer in unnamed names it: the real one.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ULongSerializer;

public final class UnsignedLongSerializer {
    private UnsignedLongSerializer() {
    }

    public static final KSerializer INSTANCE = ULongSerializer.INSTANCE;
}
