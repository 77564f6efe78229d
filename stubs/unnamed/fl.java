// Stand-in for kotlinx.serialization's BooleanSerializer object under its shrunk name (fl.a), which BooleanArraySerializer in
// unnamed passes as its element serializer: the same object as BooleanSerializer in unnamed.
package unnamed;

import kotlinx.serialization.KSerializer;

public final class fl {
    private fl() {
    }

    public static final KSerializer a_3 = BooleanSerializer.instance;
}
