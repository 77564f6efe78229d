// Stand-in for kotlinx.serialization's LongSerializer object under the shrunk name ULongSerializer in unnamed reads.
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;

public final class wj1 {
    private wj1() {
    }

    public static final KSerializer a = LongSerializer.INSTANCE;
}
