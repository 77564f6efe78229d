/*
 * Finds a kotlinx.serialization serializer for a KType, trying caches first and then building one.
 * The type's arguments are collected as KTypes. With no arguments, the plain or the nullable
 * per-class cache is checked. With arguments, the parametrized caches are used unless the module
 * bypasses caches. On a miss, the built-in lookup runs first, then the module's registered
 * serializer, then a PolymorphicSerializer for interfaces, and the result is made nullable when
 * the type is marked nullable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;

public final class KTypeSerializerLookup {
    public static final KSerializer<Object> serializerByKType(SerializerLookup module, KType kType, boolean failOnMissing) {
        KClass k = kotlinx.serialization.internal.Platform_commonKt.kclass(kType);
        boolean zIsMarkedNullable = kType.isMarkedNullable();
        Iterable iterable = kType.getArguments();
        // Sized from the argument count, or 10 when the arguments are not a Collection.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            KType argType = ((KTypeProjection) it.next()).getType();
            // A star projection has no type, so the lookup is reported as an error; the null
            // return follows only if reportError returns normally.
            if (argType == null) {
                EncoderMap.reportError("Star projections in type arguments are not allowed, but had null");
                return null;
            }
            arrayList.add(argType);
        }
        kotlin.collections.EmptyList emptyArguments = kotlin.collections.EmptyList.INSTANCE;
        KSerializer cached;
        if (arrayList.isEmpty()) {
            // An interface with a module-registered serializer skips the cache, so the uncached
            // steps below consult the module. Any other class uses the class-keyed cache, nullable
            // or not.
            if (!ViewFinder.javaClassOf(k).isInterface() || module.getSerializer(k, emptyArguments) == null) {
                if (zIsMarkedNullable) {
                    cached = SerializerCaches.nullableCache.get(k);
                } else {
                    cached = SerializerCaches.cache.get(k);
                }
            } else {
                cached = null;
            }
        } else if (!module.bypassesCache()) {
            Object result;
            if (!zIsMarkedNullable) {
                result = SerializerCaches.parametrizedCache.get_gIAlu_s(k, arrayList);
            } else {
                result = SerializerCaches.nullableParametrizedCache.get_gIAlu_s(k, arrayList);
            }
            // A failed lookup is cached as a failure result
            cached = (KSerializer) (result instanceof up2.a ? null : result);
        } else {
            cached = null;
        }
        if (cached != null) {
            return cached;
        }
        KSerializer serializer;
        if (arrayList.isEmpty()) {
            serializer = kotlinx.serialization.SerializersKt.serializerOrNull(k);
            if (serializer == null) {
                serializer = module.getSerializer(k, emptyArguments);
                if (serializer == null) {
                    if (ViewFinder.javaClassOf(k).isInterface()) {
                        serializer = new PolymorphicSerializer<>(k);
                    } else {
                        serializer = null;
                    }
                }
            }
        } else {
            // Every argument needs its own serializer; failOnMissing is passed on for that step,
            // and a null list ends the whole lookup with null.
            ArrayList argumentSerializers = SelectionUtils.typeArgumentSerializers(module, arrayList, failOnMissing);
            if (argumentSerializers == null) {
                return null;
            }
            serializer = kotlinx.serialization.SerializersKt.parametrizedSerializerOrNull(k, argumentSerializers, new TypeArgumentLambdas(arrayList, 2));
            if (serializer == null) {
                serializer = module.getSerializer(k, argumentSerializers);
                if (serializer == null) {
                    if (ViewFinder.javaClassOf(k).isInterface()) {
                        serializer = new PolymorphicSerializer<>(k);
                    } else {
                        serializer = null;
                    }
                }
            }
        }
        // Worked case: for List<String>? the argument list holds String and the nullable
        // parametrized cache is tried; on a miss, a serializer built below is wrapped by
        // getNullable before it is returned.
        if (serializer != null) {
            return zIsMarkedNullable ? kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer) : serializer;
        }
        return null;
    }
}
