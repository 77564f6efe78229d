/*
 * Holds typed preference values in an insertion-ordered map and keeps callers from sharing its
 * mutable state: byte arrays are copied both in and out, sets are stored as unmodifiable copies,
 * and asMap returns an unmodifiable snapshot. Writes go through setUnchecked, which first checks
 * the mutation guard and throws once its flag is set. equals and hashCode compare byte arrays by
 * content, and toString lists entries through PreferenceEntryFormatter.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreferencesImpl extends PreferencesBase {
    public final LinkedHashMap entries;
    public final MutationGuard mutationGuard;

    public PreferencesImpl() {
        // 3 has the 2-bit set, so an instance made this way is built with frozen true.
        this(false, 3);
    }

    public PreferencesImpl(LinkedHashMap entries, boolean frozen) {
        this.entries = entries;
        this.mutationGuard = new MutationGuard(frozen);
    }

    // A set 2-bit in the mask forces the frozen state.
    public PreferencesImpl(boolean frozen, int defaultsMask) {
        this(new LinkedHashMap(), (defaultsMask & 2) != 0 ? true : frozen);
    }

    @Override
    public Map<PreferencesBase.Key<?>, Object> asMap() {
        Iterable iterable = (Iterable) this.entries.entrySet();
        // The capacity never falls below 16, so even an empty store gets a 16-slot map.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Map linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Map.Entry next : (Iterable<Map.Entry>) iterable) {
            Object value = next.getValue();
            kotlin.Pair pair;
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                // Each array is copied, so writing into the snapshot's bytes leaves the stored
                // value unchanged.
                pair = new kotlin.Pair<>(next.getKey(), Arrays.copyOf(bytes, bytes.length));
            } else {
                pair = new kotlin.Pair<>(next.getKey(), next.getValue());
            }
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        Map unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);
        return unmodifiableMap;
    }

    @Override
    public <T> T get(PreferencesBase.Key<T> key) {
        // A missing key gives null; a stored byte array comes back as a fresh copy on each call.
        Object value = this.entries.get(key);
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            value = Arrays.copyOf(bytes, bytes.length);
        }
        return (T) value;
    }

    public final void checkMutationAllowed() {
        // A set flag stops the mutation that follows.
        if (((AtomicBoolean) this.mutationGuard.flag).get()) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public final <T> void set(PreferencesBase.Key<T> key, T object) {
        setUnchecked(key, object);
    }

    public final void setUnchecked(PreferencesBase.Key<?> key, Object object) {
        checkMutationAllowed();
        // A null value removes the key instead of storing null, so this method never puts a null
        // value in the map.
        if (object == null) {
            checkMutationAllowed();
            this.entries.remove(key);
        } else if (object instanceof Set) {
            // The set is copied before wrapping, so later changes to the caller's set don't reach
            // the store.
            Set set = Collections.unmodifiableSet(kotlin.collections.CollectionsKt.toMutableSet((Iterable) (Set) object));
            this.entries.put(key, set);
        } else if (object instanceof byte[]) {
            byte[] bytes = (byte[]) object;
            this.entries.put(key, Arrays.copyOf(bytes, bytes.length));
        } else {
            this.entries.put(key, object);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PreferencesImpl)) {
            return false;
        }
        LinkedHashMap other = ((PreferencesImpl) object).entries;
        LinkedHashMap entries = this.entries;
        if (other == entries) {
            return true;
        }
        // Equal sizes plus every key of other found here with an equal value means both maps hold
        // the same keys, since keys are unique in each.
        if (other.size() != entries.size()) {
            return false;
        }
        if (other.isEmpty()) {
            return true;
        }
        Iterator iterator = other.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            Object obj = entries.get(next.getKey());
            if (obj == null) {
                return false;
            }
            Object obj2 = next.getValue();
            if (obj2 instanceof byte[]) {
                if (!(obj instanceof byte[]) || !Arrays.equals((byte[]) obj2, (byte[]) obj)) {
                    return false;
                }
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(obj2, obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        Iterator iterator = this.entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            Object value = next.getValue();
            // Keys don't enter the hash and the sum ignores order, so stores with equal contents
            // hash alike, with arrays hashed by content to match equals.
            hash += value instanceof byte[] ? Arrays.hashCode((byte[]) value) : value.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        // A limit of -1 lists every entry; two entries come out as an opening brace line, one
        // indented line each joined by a comma and newline, and a closing brace line.
        return kotlin.collections.CollectionsKt.joinToString((Iterable) this.entries.entrySet(), ",\n", "{\n", "\n}", -1, "...", PreferenceEntryFormatter.INSTANCE);
    }
}
