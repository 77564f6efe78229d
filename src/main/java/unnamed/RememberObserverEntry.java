package unnamed;

import androidx.compose.runtime.RememberObserver;

/**
 * An entry for a remember value.
 */
public final class RememberObserverEntry extends ObserverSlot {
    public RememberObserverEntry(final RememberObserver value, final int priority) {
        super(value, priority);
    }
}
