// Stand-in for kotlin.collections.EmptyList, which SpacingUtils in unnamed reads under another renamed name; the same list as EmptyItems.
package unnamed;

import java.util.List;

public final class EmptyListImpl {
    public static final List INSTANCE = EmptyItems.INSTANCE;

    private EmptyListImpl() {
    }
}
