// Stand-in for the SavedStateHandle's saved-state provider, which StateStore in unnamed creates under a renamed name: saves the store's values as a Bundle.
package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Map;

public final class StateStoreObserver implements SavedStateRegistry.SavedStateProvider {
    public final StateStore store;

    public StateStoreObserver(StateStore store) {
        this.store = store;
    }

    @Override
    public Bundle saveState() {
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        for (Object o : store.values.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            keys.add((String) e.getKey());
            values.add(e.getValue());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("keys", keys);
        bundle.putSerializable("values", values);
        return bundle;
    }
}
