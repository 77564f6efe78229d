/*
 * Pairs an ObjectPool of references, built on a 16-element array, with a ReferenceQueue.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public final class ReferencePool<T> {
    public final ObjectPool<Reference<T>> references = new ObjectPool<>(new Reference[16]);
    public final ReferenceQueue<T> referenceQueue = new ReferenceQueue<T>();
}
