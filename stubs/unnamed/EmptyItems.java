// Stand-in for kotlin.collections.EmptyList, whose shared instance fragments in unnamed read under a renamed name.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyItems {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyItems() {
    }
}
