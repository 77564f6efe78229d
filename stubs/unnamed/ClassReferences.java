// Stand-in for kotlin.jvm.internal.Reflection, which fragments in unnamed call under a renamed name: turns Java classes into KClass references.
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassReferences {
    public static final ClassReferences instance = new ClassReferences();

    private ClassReferences() {
    }

    public static KClass kotlinClass(Class cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }
}
