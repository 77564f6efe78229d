// Stand-in for kotlinx.serialization's EmptySerializersModule object, which SaveOrCreateFunction in unnamed reads under a
// renamed name; it is the library's own empty module.
package unnamed;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

public final class EmptyModule {
    public static final SerializersModule INSTANCE = SerializersModuleKt.getEmptySerializersModule();

    private EmptyModule() {
    }
}
