// Stand-in for Kotlin's List.last() (kotlin.collections.CollectionsKt) that fragments in unnamed call under the renamed
// name ListHelpers.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListHelpers {
    private ListHelpers() {
    }

    /** The last element; an empty list throws NoSuchElementException. */
    public static Object last(List list) {
        return CollectionsKt.last(list);
    }
}
