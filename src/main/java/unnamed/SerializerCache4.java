/*
 * Caches serializer results in two levels of concurrent maps: first by Java class, then by list of
 * type arguments. get_gIAlu_s finds or adds the entry for the class and turns the KType list into
 * TypeReference keys. It then looks up the stored result or creates one with the factory. Failures
 * are stored as well as successes, so once a key holds a result, later lookups reuse it without
 * calling the factory again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ParametrizedSerializerCache;

/**
 * 클래스와 타입 인자 목록별로 serializer 생성 결과를 캐시한다.
 */
public final class SerializerCache4<T> implements ParametrizedSerializerCache<T> {
    // KClass와 타입 인자 목록으로 KSerializer를 만드는 함수
    public final Function2<KClass<Object>, List<? extends KType>, KSerializer<T>> serializerFactory;
    /**
     * Outer level of the cache, holding one SerializerCache3 per Java class. Each entry is created
     * on the first lookup for its class.
     */
    public final ConcurrentHashMap<Class<?>, SerializerCache3<T>> cache;

    /**
     * 해당 클래스에 대한 SerializerCache3를 가져오거나 생성한 뒤,
     * 타입 인자 목록에 해당하는 생성 결과를 반환한다.
     */
    @Override
    public final Object get_gIAlu_s(KClass<Object> klass, List<? extends KType> types) {
        Class jClass = ViewFinder.toJavaClass(klass);
        ConcurrentHashMap cache = this.cache;
        Object entry = cache.get(jClass);
        if (entry == null) {
            entry = new SerializerCache3<>();
            // If another thread inserted an entry first, putIfAbsent returns that entry, it is
            // used, and the new one is dropped.
            Object existing = cache.putIfAbsent(jClass, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        SerializerCache3 serializerCache3 = (SerializerCache3)entry;
        // The list starts with the capacity from sizeOrDefault, falling back to 10, and gets one
        // TypeReference per type in order. ArrayList equality compares elements in order, so the
        // type lists [A, B] and [B, A] are stored under separate keys.
        ArrayList typeKeys = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
        Iterator<? extends KType> iterator = types.iterator();
        while(iterator.hasNext()) {
            KType type = iterator.next();
            TypeReference typeKey = new TypeReference(type);
            typeKeys.add(typeKey);
        }
        ConcurrentHashMap serializers = serializerCache3.serializerCache;
        Object cached = serializers.get(typeKeys);
        if (cached == null) {
            Object value;

            try {
                // 생성 함수에는 받은 KClass와 타입 목록을 그대로 넘긴다.
                value = (KSerializer<T>)this.serializerFactory.invoke(klass, types);
            } catch (Throwable e) {
                // Any Throwable, errors included, is turned into a Failed value instead of
                // propagating, so the failure is cached just like a serializer.
                value = new ParamCacheResult.Failed(e);
            }

            ParamCacheResult result = new ParamCacheResult<>(value);
            // Two threads can both run the factory for the same key. The first value stored wins,
            // and both threads return that stored value.
            cached = serializers.putIfAbsent(typeKeys, result);
            if (cached == null) {
                cached = result;
            }
        }
        // 성공 시 serializer, 실패 시 예외를 감싼 값을 반환한다.
        return ((ParamCacheResult)cached).value;
    }

    public SerializerCache4(Function2<? super KClass<Object>, ? super List<? extends KType>, ? extends KSerializer<T>> serializerFactory) {
        this.serializerFactory = (Function2<KClass<Object>, List<? extends KType>, KSerializer<T>>) (Function2) serializerFactory;
        this.cache = new ConcurrentHashMap<>();
    }
}
