// Stand-in for Kotlin's CollectionsKt under the shrunk name a fragment in unnamed uses (collectionSizeOrDefault).
package unnamed;

import java.util.Collection;

public final class ow {
    private ow() {
    }

    /** The iterable's size when it is a collection, else the given default. */
    public static int m(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
