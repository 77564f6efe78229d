// Stand-in for the Compose runtime's remember-observer holder that a fragment in unnamed extends under a renamed name.
package unnamed;

import androidx.compose.runtime.RememberObserver;

public class ObserverSlot {
    public final RememberObserver value;
    public final int priority;

    public ObserverSlot(RememberObserver value, int priority) {
        this.value = value;
        this.priority = priority;
    }
}
