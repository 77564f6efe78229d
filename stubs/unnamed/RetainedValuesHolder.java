// Stand-in for Compose runtime-retain's ManagedRetainedValuesStore under the renamed name RetainedValuesHolder that a
// fragment in unnamed holds; it hands on to a ManagedRetainedValuesStore of its own.
package unnamed;

import androidx.compose.runtime.retain.ManagedRetainedValuesStore;

public final class RetainedValuesHolder {
    private final ManagedRetainedValuesStore store = new ManagedRetainedValuesStore();

    public void onContentEnteredComposition() {
        store.onContentEnteredComposition();
    }

    public Object consumeExitedValueOrDefault(Object key, Object defaultValue) {
        return store.consumeExitedValueOrDefault(key, defaultValue);
    }

    public void saveExitingValue(Object key, Object value) {
        store.saveExitingValue(key, value);
    }
}
