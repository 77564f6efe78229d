// Stand-in for lifecycle's SavedStateHandlesVM under the renamed name HandlesViewModel that a fragment in unnamed reads:
// handles shows the owner's real view model's handles, each as a StateHandle.
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandlesVM;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class HandlesViewModel {
    /** Raw, as the fragment reads it: keys are the handles' keys, values StateHandles. */
    public final Map handles;

    public HandlesViewModel(SavedStateHandlesVM viewModel) {
        Map<String, SavedStateHandle> realHandles = viewModel.getHandles();
        // A view: each read sees the handles the view model holds then.
        this.handles = new AbstractMap<String, StateHandle>() {
            @Override
            public Set<Entry<String, StateHandle>> entrySet() {
                Map<String, StateHandle> current = new LinkedHashMap<>();
                for (Map.Entry<String, SavedStateHandle> entry : realHandles.entrySet()) {
                    current.put(entry.getKey(), new StateHandle(entry.getValue()));
                }
                return current.entrySet();
            }
        };
    }
}
