// Stand-in for the Kotlin stdlib's EmptyList object, which ArrayUtils in unnamed reads under a renamed name.
package unnamed;

import java.util.List;

public final class EmptyListHolder {
    private EmptyListHolder() {
    }

    public static final List INSTANCE = EmptyListSingleton.instance;
}
