// Stand-in for the Kotlin stdlib's EmptyList object, which SerialDescriptorBuilder in unnamed reads under a renamed name.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyListSingleton {
    private EmptyListSingleton() {
    }

    public static final List instance = CollectionsKt.emptyList();
}
