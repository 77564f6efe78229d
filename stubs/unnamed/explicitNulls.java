// Stand-in for the Kotlin stdlib's EmptyList object, which Utils in unnamed reads under this (shrunk) name.
package unnamed;

import java.util.List;

public final class explicitNulls {
    private explicitNulls() {
    }

    public static final List EMPTY = EmptyListSingleton.instance;
}
