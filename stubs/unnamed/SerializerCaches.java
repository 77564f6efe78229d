// Stand-in for kotlinx.serialization's serializer caches (SerializersCacheKt) under the renamed names KTypeSerializerLookup in unnamed reads;
// each hands on to the library's own cache. A failed parametrized lookup comes back as up2.a.
package unnamed;

import java.util.List;

import kotlin.Result;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersCacheKt;

public final class SerializerCaches {
    private SerializerCaches() {
    }

    public static final ClassCache cache = new ClassCache(false);
    public static final ClassCache nullableCache = new ClassCache(true);
    public static final ParametrizedCache parametrizedCache = new ParametrizedCache(false);
    public static final ParametrizedCache nullableParametrizedCache = new ParametrizedCache(true);

    /** Serializers of classes without type arguments. */
    public static final class ClassCache {
        public final boolean nullable;

        ClassCache(boolean nullable) {
            this.nullable = nullable;
        }

        public KSerializer get(KClass kClass) {
            return SerializersCacheKt.findCachedSerializer(kClass, nullable);
        }
    }

    /** Serializers of classes with type arguments: the serializer (or null), or up2.a when making it failed. */
    public static final class ParametrizedCache {
        public final boolean nullable;

        ParametrizedCache(boolean nullable) {
            this.nullable = nullable;
        }

        public Object get_gIAlu_s(KClass kClass, List types) {
            Object result = SerializersCacheKt.findParametrizedCachedSerializer(kClass, types, nullable);
            return result instanceof Result.Failure ? new up2.a(((Result.Failure) result).exception) : result;
        }
    }
}
