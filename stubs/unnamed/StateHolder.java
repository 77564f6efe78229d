// Stand-in for Compose's snapshot state (SnapshotKt's lock and apply-observer list, kept private there) under the
// name a fragment in unnamed uses; it holds only the members that fragment reads and writes.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StateHolder {
    /** The lock that guards the observer list. */
    public static final Object c = new Object();
    /** The registered apply observers; replaced as a whole, never edited in place. */
    public static List h = Collections.emptyList();

    private StateHolder() {
    }
}
