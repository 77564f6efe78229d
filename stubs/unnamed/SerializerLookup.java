// Stand-in for kotlinx.serialization's SerializersModule as the serializer lookup KTypeSerializerLookup in unnamed uses it under a renamed
// name; it hands on to the module it wraps.
package unnamed;

import java.util.List;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.modules.SerializersModule;

public final class SerializerLookup {
    public final SerializersModule module;

    public SerializerLookup(SerializersModule module) {
        this.module = module;
    }

    /** The module's contextual serializer for the class with these type-argument serializers, or null. */
    public KSerializer getSerializer(KClass kClass, List typeArgumentsSerializers) {
        return module.getContextual(kClass, typeArgumentsSerializers);
    }

    /** Whether the module holds contextual serializers for interfaces, so that the shared caches can't be used. */
    public boolean bypassesCache() {
        return module.getHasInterfaceContextualSerializers$kotlinx_serialization_core();
    }
}
