/*
 * A Map built on BaseArrayMap's index-based entry storage, with key, value and entry views that
 * read and change that same storage through keyAt, valueAt, setValueAt and removeAt. Each view is
 * created on first request and cached in a field. The entry iterator hands itself out as the
 * Map.Entry, so a returned entry reflects whatever index the iterator is at now. Bulk removals
 * report change by comparing count before and after.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends BaseArrayMap<K, V> implements Map<K, V> {
    public EntrySetView mEntrySet;
    public KeySetView mKeySet;
    public ValuesView mValues;

    public ArrayMap() {
    }

    public ArrayMap(int i) {
        super(i);
    }

    /**
     * A null source is accepted and yields an empty map; otherwise the source goes to putAllFrom
     * after the zero-capacity super call.
     */
    public ArrayMap(ArrayMap arrayMap) {
        super(0);
        if (arrayMap != null) {
            putAllFrom(arrayMap);
        }
    }

    /**
     * Tests each element as a key and stops at the first miss; an empty collection returns true
     * without touching the map.
     */
    public final boolean containsAll(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey((K) it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        EntrySetView entrySetView = this.mEntrySet;
        if (entrySetView != null) {
            return entrySetView;
        }
        // The view holds no data of its own; caching it in mEntrySet makes every call return the
        // same instance, which stays live as the map changes.
        EntrySetView entrySetView2 = new EntrySetView();
        this.mEntrySet = entrySetView2;
        return entrySetView2;
    }

    @Override // java.util.Map
    public final Set<K> keySet() {
        KeySetView keySetView = this.mKeySet;
        if (keySetView != null) {
            return keySetView;
        }
        // Cached the same way as the entry view, in mKeySet.
        KeySetView keySetView2 = new KeySetView();
        this.mKeySet = keySetView2;
        return keySetView2;
    }

    public final boolean removeAll(Collection<?> collection) {
        // Count is saved first so the result says whether anything was removed; keys absent from
        // the map, or repeated in the collection, leave count unchanged.
        int i = this.count;
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            super.remove((K) it.next());
        }
        return i != this.count;
    }

    public final boolean retainAll(Collection<?> collection) {
        int i = this.count;
        // Walks from the last index down so removing slot i2 cannot disturb unvisited entries.
        // With keys a, b, c and a collection holding only b: index 2 removes c, index 1 keeps b,
        // index 0 removes a, count drops from 3 to 1 and the result is true.
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (!collection.contains(keyAt(i2))) {
                removeAt(i2);
            }
        }
        return i != this.count;
    }

    @Override // java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        int i = this.count;
        // Room for the current count plus every incoming entry is requested before the puts; keys
        // already present do not add to count under Map.put rules, so the final count can be
        // lower.
        ensureCapacity(map.size() + i);
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override // java.util.Map
    public final Collection<V> values() {
        ValuesView valuesView = this.mValues;
        if (valuesView != null) {
            return valuesView;
        }
        // Cached in mValues like the other two views.
        ValuesView valuesView2 = new ValuesView();
        this.mValues = valuesView2;
        return valuesView2;
    }

    /**
     * Defines only iterator and size; contains, remove, equals and the rest come from AbstractSet
     * and AbstractCollection, which reach the entries through EntryIterator, and add is
     * unsupported there.
     */
    public final class EntrySetView extends AbstractSet<Map.Entry<K, V>> {

        @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
        public final int size() {
            return ArrayMap.this.count;
        }
    }

    /**
     * Key view: adding throws UnsupportedOperationException, while queries and removals go
     * straight to the owning map, so removing a key here removes its whole entry.
     */
    public final class KeySetView implements Set<K> {

        @Override // java.util.Collection, java.util.Set
        public final boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Collection, java.util.Set
        public final boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Collection, java.util.Set
        public final void clear() {
            ArrayMap.this.clear();
        }

        @Override // java.util.Collection, java.util.Set
        public final boolean contains(Object obj) {
            return ArrayMap.this.containsKey((K) obj);
        }

        @Override // java.util.Collection, java.util.Set
        public final boolean containsAll(Collection<?> collection) {
            return ArrayMap.this.containsAll(collection);
        }

        @Override // java.util.Collection, java.util.Set
        public final boolean equals(Object obj) {
            ArrayMap<K, V> arrayMap = ArrayMap.this;
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Set)) {
                return false;
            }
            try {
                Set set = (Set) obj;
                return arrayMap.count == set.size() && arrayMap.containsAll(set);
            } catch (ClassCastException | NullPointerException unused) {
                return false;
            }
        }

        @Override // java.util.Collection, java.util.Set
        public final int hashCode() {
            BaseArrayMap baseArrayMap = ArrayMap.this;
            int i = 0;
            for (int i2 = baseArrayMap.count - 1; i2 >= 0; i2--) {
                Object keyAt = baseArrayMap.keyAt(i2);
                i += keyAt == null ? 0 : keyAt.hashCode();
            }
            return i;
        }

        @Override // java.util.Collection, java.util.Set
        public final boolean isEmpty() {
            return ArrayMap.this.isEmpty();
        }

        @Override // java.util.Collection, java.lang.Iterable, java.util.Set
        public final Iterator<K> iterator() {
            return new KeyIterator();
        }

        @Override // java.util.Collection, java.util.Set
        public final boolean remove(Object obj) {
            BaseArrayMap baseArrayMap = ArrayMap.this;
            int indexOfKey = baseArrayMap.indexOfKey(obj);
            if (indexOfKey < 0) {
                return false;
            }
            baseArrayMap.removeAt(indexOfKey);
            return true;
        }

        @Override // java.util.Collection, java.util.Set
        public final boolean removeAll(Collection<?> collection) {
            return ArrayMap.this.removeAll(collection);
        }

        @Override // java.util.Collection, java.util.Set
        public final boolean retainAll(Collection<?> collection) {
            return ArrayMap.this.retainAll(collection);
        }

        @Override // java.util.Collection, java.util.Set
        public final int size() {
            return ArrayMap.this.count;
        }

        @Override // java.util.Collection, java.util.Set
        public final Object[] toArray() {
            BaseArrayMap baseArrayMap = ArrayMap.this;
            int i = baseArrayMap.count;
            Object[] objArr = new Object[i];
            for (int i2 = 0; i2 < i; i2++) {
                objArr[i2] = baseArrayMap.keyAt(i2);
            }
            return objArr;
        }

        @Override // java.util.Collection, java.util.Set
        public final <T> T[] toArray(T[] objArr) {
            BaseArrayMap baseArrayMap = ArrayMap.this;
            int i = baseArrayMap.count;
            if (objArr.length < i) {
                objArr = (T[]) Array.newInstance(objArr.getClass().getComponentType(), i);
            }
            for (int i2 = 0; i2 < i; i2++) {
                objArr[i2] = (T) baseArrayMap.keyAt(i2);
            }
            if (objArr.length > i) {
                objArr[i] = null;
            }
            return objArr;
        }
    }

    /**
     * Both the iterator and the single Map.Entry it hands out; valid turns true on next and false
     * on remove, and every entry accessor checks it before touching the map.
     */
    public final class EntryIterator implements Iterator, Map.Entry<K, V> {
        public boolean valid;
        public int index = -1;
        /**
         * Last index the iterator may reach, fixed at construction; only this iterator's remove
         * lowers it.
         */
        public int end = ArrayMap.this.count - 1;

        @Override // java.util.Map.Entry
        public final boolean equals(Object obj) {
            if (this.valid) {
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(entry.getKey(), ArrayMap.this.keyAt(this.index)) && kotlin.jvm.internal.Intrinsics.areEqual(entry.getValue(), ArrayMap.this.valueAt(this.index))) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            DebugLogger.log("This container does not support retaining Map.Entry objects");
            return false;
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            if (this.valid) {
                return ArrayMap.this.keyAt(this.index);
            }
            DebugLogger.log("This container does not support retaining Map.Entry objects");
            return null;
        }

        @Override // java.util.Map.Entry
        public final V getValue() {
            if (this.valid) {
                return ArrayMap.this.valueAt(this.index);
            }
            DebugLogger.log("This container does not support retaining Map.Entry objects");
            return null;
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.index < this.end;
        }

        @Override // java.util.Map.Entry
        public final int hashCode() {
            // Key hash XOR value hash with nulls as 0, the Map.Entry hashCode rule, so this entry
            // hashes like any equal entry.
            if (this.valid) {
                int i = this.index;
                BaseArrayMap baseArrayMap = ArrayMap.this;
                Object keyAt = baseArrayMap.keyAt(i);
                Object valueAt = baseArrayMap.valueAt(this.index);
                return (valueAt == null ? 0 : valueAt.hashCode()) ^ (keyAt == null ? 0 : keyAt.hashCode());
            }
            DebugLogger.log("This container does not support retaining Map.Entry objects");
            return 0;
        }

        @Override // java.util.Iterator
        public final Object next() {
            if (hasNext()) {
                this.index++;
                this.valid = true;
                return this;
            }
            TransferFunctionHelper.throwNoSuchElement();
            return null;
        }

        @Override // java.util.Iterator
        public final void remove() {
            // One removal per call to next: after removing slot index, both index and end step
            // back so the following next revisits that slot, and valid turns false so a second
            // remove is refused.
            if (!this.valid) {
                IllegalStateHelper.throwIllegalState();
                return;
            }
            ArrayMap.this.removeAt(this.index);
            this.index--;
            this.end--;
            this.valid = false;
        }

        @Override // java.util.Map.Entry
        public final V setValue(V obj) {
            // Writes through setValueAt at the current index and returns its result; with no
            // current entry it logs and returns null without writing.
            if (this.valid) {
                return ArrayMap.this.setValueAt(this.index, obj);
            }
            DebugLogger.log("This container does not support retaining Map.Entry objects");
            return null;
        }

        @Override
        public final String toString() {
            // Built from getKey and getValue, so with no current entry it logs twice and yields
            // the text null=null.
            return ((Object) getKey()) + "=" + ((Object) getValue());
        }
    }

    /**
     * Value view: adding throws, lookups search by value, and every removal deletes the whole
     * entry from the map.
     */
    public final class ValuesView implements Collection<V> {

        @Override // java.util.Collection
        public final boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Collection
        public final boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Collection
        public final void clear() {
            ArrayMap.this.clear();
        }

        @Override // java.util.Collection
        public final boolean contains(Object obj) {
            return ArrayMap.this.indexOfValue((V) obj) >= 0;
        }

        @Override // java.util.Collection
        public final boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override // java.util.Collection
        public final boolean isEmpty() {
            return ArrayMap.this.isEmpty();
        }

        @Override // java.lang.Iterable, java.util.Collection
        public final Iterator<V> iterator() {
            return new ValueIterator();
        }

        @Override // java.util.Collection
        public final boolean remove(Object obj) {
            BaseArrayMap baseArrayMap = ArrayMap.this;
            int indexOfValue = baseArrayMap.indexOfValue(obj);
            if (indexOfValue < 0) {
                return false;
            }
            baseArrayMap.removeAt(indexOfValue);
            return true;
        }

        @Override // java.util.Collection
        public final boolean removeAll(Collection<?> collection) {
            BaseArrayMap baseArrayMap = ArrayMap.this;
            int i = baseArrayMap.count;
            int i2 = 0;
            boolean z = false;
            while (i2 < i) {
                if (collection.contains(baseArrayMap.valueAt(i2))) {
                    baseArrayMap.removeAt(i2);
                    i2--;
                    i--;
                    z = true;
                }
                i2++;
            }
            return z;
        }

        @Override // java.util.Collection
        public final boolean retainAll(Collection<?> collection) {
            BaseArrayMap baseArrayMap = ArrayMap.this;
            int i = baseArrayMap.count;
            int i2 = 0;
            boolean z = false;
            while (i2 < i) {
                if (!collection.contains(baseArrayMap.valueAt(i2))) {
                    baseArrayMap.removeAt(i2);
                    i2--;
                    i--;
                    z = true;
                }
                i2++;
            }
            return z;
        }

        @Override // java.util.Collection
        public final int size() {
            return ArrayMap.this.count;
        }

        @Override // java.util.Collection
        public final Object[] toArray() {
            BaseArrayMap baseArrayMap = ArrayMap.this;
            int i = baseArrayMap.count;
            Object[] objArr = new Object[i];
            for (int i2 = 0; i2 < i; i2++) {
                objArr[i2] = baseArrayMap.valueAt(i2);
            }
            return objArr;
        }

        @Override // java.util.Collection
        public final <T> T[] toArray(T[] objArr) {
            BaseArrayMap baseArrayMap = ArrayMap.this;
            int i = baseArrayMap.count;
            if (objArr.length < i) {
                objArr = (T[]) Array.newInstance(objArr.getClass().getComponentType(), i);
            }
            for (int i2 = 0; i2 < i; i2++) {
                objArr[i2] = (T) baseArrayMap.valueAt(i2);
            }
            if (objArr.length > i) {
                objArr[i] = null;
            }
            return objArr;
        }
    }

    /**
     * Gives IndexedIterator the count at creation and maps its elementAt and removeAt onto this
     * map, so removing through it deletes the whole entry.
     */
    public final class ValueIterator extends IndexedIterator<V> {
        public ValueIterator() {
            super(ArrayMap.this.count);
        }

        @Override
        public final V elementAt(int i) {
            return ArrayMap.this.valueAt(i);
        }

        @Override
        public final void removeAt(int i) {
            ArrayMap.this.removeAt(i);
        }
    }

    /**
     * Key counterpart of ValueIterator: elements come from keyAt and removals delete the whole
     * entry.
     */
    public final class KeyIterator extends IndexedIterator<K> {
        public KeyIterator() {
            super(ArrayMap.this.count);
        }

        @Override
        public final K elementAt(int i) {
            return ArrayMap.this.keyAt(i);
        }

        @Override
        public final void removeAt(int i) {
            ArrayMap.this.removeAt(i);
        }
    }
}
