/*
 * Thread-safe cache from lists of vd1 to up2-wrapped KSerializers; list keys compare by element
 * equality.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.KSerializer;

public final class SerializerCache3<T> {
    public final ConcurrentHashMap<List<vd1>, up2<KSerializer<T>>> serializerCache = new ConcurrentHashMap<>();
}
