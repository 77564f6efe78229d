/*
 * A three-argument suspend lambda that builds a preference map from SharedPreferences. invoke
 * creates a fresh lambda holding the source and the current map, then runs invokeSuspend at once.
 * invokeSuspend reads every stored entry and keeps those allowed by the source's key set, where a
 * null set allows all. It passes Set values through CollectionJoiner.toSet, drops keys already
 * present in the current map, and adds the rest to a copy of that map. The working MultiMapStore
 * is built with false, and the returned one with true over a final copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class PreferencesSnapshotLambda extends SuspendLambdaBase implements Function3 {
    public SharedPreferencesSource dataStore;
    public PreferenceMap preferences;

    @Override
    public final Object invoke(Object source, Object current, Object continuation) {
        // Each call gets its own instance, so the source and map are held in that instance's
        // fields and not written into this object.
        PreferencesSnapshotLambda lambda = new PreferencesSnapshotLambda(3, (Continuation) continuation);
        lambda.dataStore = (SharedPreferencesSource) source;
        lambda.preferences = (PreferenceMap) current;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    // Copies the shared preference entries whose keys are not yet present into a new snapshot.
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        SharedPreferencesSource source = this.dataStore;
        PreferenceMap current = this.preferences;
        Iterable existingKeys = (Iterable) current.asMap().keySet();
        // Sizes the name list from the key set's size, or 10 when the key set is not a Collection.
        int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(existingKeys, 10);
        ArrayList existingNames = new ArrayList(size);

        for (PreferenceMap.Key key : (Iterable<PreferenceMap.Key>) existingKeys) {
            existingNames.add(key.name);
        }

        Map<String, ?> all = source.sharedPreferences.getAll();
        LinkedHashMap filtered = new LinkedHashMap();
        Iterator iterator = all.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            boolean included = true;
            Set<String> keys = source.keys;
            // With a null key set every stored entry is kept. Example: keys {a} over stored
            // entries a and b keeps only a.
            if (keys != null) {
                included = keys.contains(key);
            }

            if (included) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }

        int capacity = kotlin.collections.MapsKt.mapCapacity(filtered.size());
        LinkedHashMap copied = new LinkedHashMap(capacity);

        for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Set values are passed through CollectionJoiner.toSet before storing; every other
            // value is stored as it is.
            if (value instanceof Set) {
                value = CollectionJoiner.toSet((Iterable) value);
            }

            copied.put(key, value);
        }

        LinkedHashMap missing = new LinkedHashMap();

        for (Map.Entry entry : (Set<Map.Entry>) copied.entrySet()) {
            // Keys already in the current map keep their current value. Example: current {a=1}
            // with stored {a=2, b=3} adds only b=3.
            if (!existingNames.contains((String) entry.getKey())) {
                missing.put(entry.getKey(), entry.getValue());
            }
        }

        Map currentMap = current.asMap();
        // The store is built over a new LinkedHashMap copied from the current map, so puts into
        // the store land in that copy.
        LinkedHashMap merged = new LinkedHashMap(currentMap);
        MultiMapStore store = new MultiMapStore((Map) merged, false);

        for (Map.Entry entry : (Set<Map.Entry>) missing.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();

            // A value of any type other than Boolean, Float, Integer, Long, String or Set matches
            // no branch and is not added.
            if (value instanceof Boolean) {
                store.setUnchecked(new PreferenceMap.Key<>(key), value);

            } else if (value instanceof Float) {
                store.setUnchecked(new PreferenceMap.Key<>(key), value);

            } else if (value instanceof Integer) {
                store.setUnchecked(new PreferenceMap.Key<>(key), value);

            } else if (value instanceof Long) {
                store.setUnchecked(new PreferenceMap.Key<>(key), value);

            } else if (value instanceof String) {
                store.setUnchecked(new PreferenceMap.Key<>(key), value);

            } else if (value instanceof Set) {
                store.setUnchecked(new PreferenceMap.Key<>(key), (Set) value);
            }
        }

        Map storeMap = store.asMap();
        // The store's map is copied once more, and the returned store, built with true, wraps that
        // copy.
        LinkedHashMap snapshot = new LinkedHashMap(storeMap);

        return new MultiMapStore((Map) snapshot, true);
    }

    public PreferencesSnapshotLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
