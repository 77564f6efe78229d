// Stand-in for kotlin.collections' collectionSizeOrDefault (and listOf, mutableListOf), which the fragments in unnamed call under a renamed name.
package unnamed;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    /** kotlin.collections.listOf(vararg): a fixed-size list over the array. */
    public static <T> java.util.List<T> listOf(T[] elements) {
        return elements.length > 0 ? java.util.Arrays.asList(elements) : java.util.Collections.<T>emptyList();
    }

    public static <T> java.util.List<T> mutableListOf(T[] elements) {
        return kotlin.collections.CollectionsKt.mutableListOf(elements);
    }
}
