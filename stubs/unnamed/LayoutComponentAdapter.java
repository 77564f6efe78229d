// Stand-in for an androidx.window holder of the window backend, which the fragments in unnamed name LayoutComponentAdapter.
package unnamed;

import androidx.window.layout.adapter.WindowBackend;

public final class LayoutComponentAdapter {
    public final WindowBackend component;

    public LayoutComponentAdapter(WindowBackend component) {
        this.component = component;
    }
}
