// Stand-in for androidx.datastore's MutablePreferences under a second renamed name; it keeps its entries in a PreferencesImpl.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MultiMapStore extends PreferenceMap {
    public final PreferencesImpl preferences;

    public MultiMapStore(Map entries, boolean frozen) {
        // Other map types are copied, so writes miss the caller's map; datastore's
        // MutablePreferences keeps the map given.
        this.preferences = new PreferencesImpl(entries instanceof LinkedHashMap ? (LinkedHashMap) entries : new LinkedHashMap(entries), frozen);
    }

    @Override
    public Map<PreferencesBase.Key<?>, Object> asMap() {
        return preferences.asMap();
    }

    @Override
    public <T> T get(PreferencesBase.Key<T> key) {
        return preferences.get(key);
    }

    public void setUnchecked(PreferencesBase.Key<?> key, Object value) {
        preferences.setUnchecked(key, value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MultiMapStore && preferences.equals(((MultiMapStore) other).preferences);
    }

    @Override
    public int hashCode() {
        return preferences.hashCode();
    }

    @Override
    public String toString() {
        return preferences.toString();
    }
}
