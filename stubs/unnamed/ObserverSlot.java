// Stand-in for the Compose runtime's remember-observer holder that a fragment in unnamed extends under a renamed name.
package unnamed;

import androidx.compose.runtime.RememberObserver;

public class ObserverSlot {
    public final RememberObserver wrapped;
    public final int after;

    public ObserverSlot(RememberObserver wrapped, int after) {
        this.wrapped = wrapped;
        this.after = after;
    }
}
