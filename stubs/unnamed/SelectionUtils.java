// Stand-in for kotlinx.serialization's serializer lookup steps, which KTypeSerializerLookup in unnamed calls under renamed names; each hands
// on to the library.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

public final class SelectionUtils {
    private SelectionUtils() {
    }

    /** The class's own (generated or built-in) serializer, or null. */
    public static KSerializer serializerForClass(KClass kClass) {
        return SerializersKt.serializerOrNull(kClass);
    }

    /** The serializers of the type arguments, or null when one is missing and failOnMissing is false. */
    public static ArrayList typeArgumentSerializers(SerializerLookup module, List types, boolean failOnMissing) {
        List serializers = SerializersKt.serializersForParameters(module.module, types, failOnMissing);
        return serializers == null ? null : new ArrayList(serializers);
    }

    /** The class's serializer for these type-argument serializers, or null; elementClassifier names an array's element. */
    public static KSerializer serializerWithArguments(KClass kClass, List serializers, Function0 elementClassifier) {
        return SerializersKt.parametrizedSerializerOrNull(kClass, serializers, elementClassifier);
    }
}
