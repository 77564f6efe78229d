// Stand-in for androidx.window's listener of window layout changes, which the fragments in unnamed name LayoutInfoConsumer.
package unnamed;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

public interface LayoutInfoConsumer extends Consumer<WindowLayoutInfo> {
}
