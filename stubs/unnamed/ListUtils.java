// Stand-in for the Kotlin stdlib's CollectionsKt.first(List), which SpacingUtils in unnamed calls under a renamed name.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    /** The list's first element; NoSuchElementException when it is empty. */
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }
}
