// Stand-in for androidx.collection's MutableScatterSet as Compose ui's focus invalidation keeps it, used by a fragment in unnamed under a renamed name.
package unnamed;

import java.util.LinkedHashSet;

public final class NodeCollection<E> extends LinkedHashSet<E> {
}
