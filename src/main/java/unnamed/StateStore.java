/*
 * Keeps a string-keyed map of values and mirrors each write into any state flows registered for
 * that key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateStore {
    public final LinkedHashMap values;
    public final StateStoreObserver observer;
    public final LinkedHashMap pendingValues = new LinkedHashMap();
    public final LinkedHashMap stateFlows = new LinkedHashMap();
    public final LinkedHashMap valueFlows = new LinkedHashMap();

    public StateStore(Map<String, ? extends Object> values) {
        // The incoming map is copied, so later changes to it don't reach this store.
        this.values = new LinkedHashMap(values);
        this.observer = new StateStoreObserver(this);
    }

    /**
     * Takes the value before the key; a key with no registered flow only updates the map, and both
     * flow maps are pushed when each holds one.
     */
    public final void put(Object value, String key) {
        this.values.put(key, value);
        MutableStateFlow flow = (MutableStateFlow) this.stateFlows.get(key);
        if (flow != null) {
            flow.setValue(value);
        }
        MutableStateFlow flow2 = (MutableStateFlow) this.valueFlows.get(key);
        if (flow2 != null) {
            flow2.setValue(value);
        }
    }
}
