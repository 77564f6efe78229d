/*
 * An LruCache2 subclass whose size limit comes from the constructor and whose onItemEvicted
 * override takes the evicted key as an LruKeyCache.Key2.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RecycledEntryPool extends LruCache2 {
    public RecycledEntryPool(long maxSize) {
        super(maxSize);
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        LruKeyCache.Key2 key2 = (LruKeyCache.Key2) obj;
        key2.getClass();
        LruKeyCache.Key2 k = null;
        ArrayDeque arrayDeque = k.keyPool;
        synchronized (arrayDeque) {
            arrayDeque.offer(key2);
        }
    }
}
