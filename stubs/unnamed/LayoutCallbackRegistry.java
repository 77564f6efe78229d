// Stand-in for androidx.window's WindowInfoTrackerImpl, which the fragments in unnamed name LayoutCallbackRegistry; layoutComponent is its window backend.
package unnamed;

import androidx.window.layout.adapter.WindowBackend;

public final class LayoutCallbackRegistry {
    public final WindowBackend layoutComponent;

    public LayoutCallbackRegistry(WindowBackend layoutComponent) {
        this.layoutComponent = layoutComponent;
    }
}
