/*
 * Size-bounded cache that evicts least-recently-used entries, with a put adapter for Glide
 * resources. An access-ordered LinkedHashMap keeps the eldest entry first, and currentSize sums
 * the sizes of the stored entries. Puts that store a value, and resizes, end by trimming until
 * currentSize is no greater than maxSize. Subclasses may override getSize to weigh values and
 * onItemEvicted to observe removals.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<T, Y> {
    public long currentSize;
    /**
     * The third argument, true, makes iteration follow access order, so get moves a key to the end
     * and trimToSize removes from the front.
     */
    public final LinkedHashMap entries = new LinkedHashMap(100, 0.75f, true);
    public final long initialMaxSize;
    public long maxSize;

    public static final class Entry<Y> {
        public final int size;
        public final Y value;

        public Entry(Y y, int i) {
            this.value = y;
            this.size = i;
        }
    }

    public LruCache2(long j) {
        this.initialMaxSize = j;
        this.maxSize = j;
    }

    public final synchronized Y get(T obj) {
        Entry entry = (Entry) this.entries.get(obj);
        if (entry == null) {
            return null;
        }
        return (Y) entry.value;
    }

    public int getSize(Y obj) {
        // With this default weight of 1, maxSize acts as a count of entries.
        return 1;
    }

    public void onItemEvicted(T obj, Y obj2) {
    }

    public final void clearMemory() {
        trimToSize(0L);
    }

    public final synchronized Y putInternal(T obj, Y obj2) {
        Entry<Y> entry;
        int size = getSize(obj2);
        long j = size;
        // A value as large as the whole budget is reported as evicted and never stored; with
        // maxSize 10, a size of 10 is refused.
        if (j >= this.maxSize) {
            onItemEvicted(obj, obj2);
            return null;
        }
        if (obj2 != null) {
            this.currentSize += j;
        }
        LinkedHashMap linkedHashMap = this.entries;
        if (obj2 == null) {
            entry = null;
        } else {
            entry = new Entry<>(obj2, size);
        }
        // put replaces any old entry under the key; its size is subtracted so the key is counted
        // once.
        Entry entry2 = (Entry) linkedHashMap.put(obj, entry);
        if (entry2 != null) {
            this.currentSize -= entry2.size;
            // The eviction callback is skipped when an equal value is stored again under the same
            // key.
            if (!entry2.value.equals(obj2)) {
                onItemEvicted(obj, (Y) entry2.value);
            }
        }
        trimToSize(this.maxSize);
        return entry2 != null ? (Y) entry2.value : null;
    }

    public final synchronized void trimToSize(long j) {
        while (this.currentSize > j) {
            // A fresh iterator each round yields the current eldest entry.
            Iterator it = this.entries.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            Entry entry2 = (Entry) entry.getValue();
            this.currentSize -= entry2.size;
            Object key = entry.getKey();
            it.remove();
            onItemEvicted((T) key, (Y) entry2.value);
        }
    }

    public final synchronized long getCurrentSize() {
        return this.currentSize;
    }

    public final synchronized long getMaxSize() {
        return this.maxSize;
    }

    public Resource put(Key key, Resource resource) {
        return (Resource) putInternal((T) key, (Y) resource);
    }

    public final synchronized void setSizeMultiplier(float f) {
        if (f < 0.0f) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        long j = this.initialMaxSize;
        // For example, initialMaxSize 200 with multiplier 0.5 gives maxSize 100, and entries are
        // evicted until currentSize is at most 100.
        this.maxSize = Math.round(j * f);
        trimToSize(this.maxSize);
    }
}
