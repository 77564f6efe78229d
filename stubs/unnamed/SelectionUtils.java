// Stand-in for kotlinx.serialization's serializer lookup step serializersForParameters, which KTypeSerializerLookup in unnamed calls under
// a renamed name over the module that SerializerLookup wraps; it hands on to the library.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.SerializersKt;

public final class SelectionUtils {
    private SelectionUtils() {
    }

    /** The serializers of the type arguments, or null when one is missing and failOnMissing is false. */
    public static ArrayList typeArgumentSerializers(SerializerLookup module, List types, boolean failOnMissing) {
        List serializers = SerializersKt.serializersForParameters(module.module, types, failOnMissing);
        return serializers == null ? null : new ArrayList(serializers);
    }
}
