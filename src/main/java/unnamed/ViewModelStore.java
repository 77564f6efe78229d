/*
 * Holds view models in insertion order and clears them all at once.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ViewModelStore {
    public final LinkedHashMap a = new LinkedHashMap();

    public final void clear() {
        LinkedHashMap linkedHashMap = this.a;
        // Each value must be a ClearableViewModel or the cast fails; models are cleared in
        // insertion order before the map is emptied.
        for (ClearableViewModel viewModel : (Collection<ClearableViewModel>) linkedHashMap.values()) {
            viewModel.clear$lifecycle_viewmodel_release();
        }
        linkedHashMap.clear();
    }
}
