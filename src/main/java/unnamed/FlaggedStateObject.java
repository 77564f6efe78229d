/*
 * Base for Compose state objects that carries an atomic bit set, which threads can test and set
 * without locking.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateObject;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FlaggedStateObject implements StateObject {
    public final AtomicInteger flags = new AtomicInteger(0);

    public final boolean hasFlags(int flag) {
        return (this.flags.get() & flag) != 0;
    }

    /**
     * Returns unchanged if any bit of flag is already set: with flags at 1, addFlags(3) leaves 1.
     */
    public final void addFlags(int flag) {
        AtomicInteger flags;
        int current;
        do {
            flags = this.flags;
            current = flags.get();
            if ((current & flag) != 0) {
                return;
            }
        } while (!flags.compareAndSet(current, flag | current));
    }
}
