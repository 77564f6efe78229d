// Stand-in for the Kotlin stdlib's EmptySet object, which ArrayUtils in unnamed reads under a renamed name.
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class EmptySetHolder {
    private EmptySetHolder() {
    }

    public static final Set INSTANCE = SetsKt.emptySet();
}
