// Stand-in for datastore's frozen flag (an AtomicBoolean holder) that a fragment in unnamed reads under a renamed name.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MutationGuard {
    public final Object flag;

    public MutationGuard(boolean frozen) {
        this.flag = new AtomicBoolean(frozen);
    }
}
