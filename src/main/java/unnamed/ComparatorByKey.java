/*
 * Orders two objects by comparing the keys a function extracts from each.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorByKey<T> implements Comparator {
    public final DependencyCheckFunction keyExtractor;

    public ComparatorByKey(DependencyCheckFunction function) {
        this.keyExtractor = function;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        DependencyCheckFunction keyExtractor = this.keyExtractor;
        // Kotlin's compareValues ranks a null key before any non-null key; non-null keys must be
        // mutually Comparable or the cast fails.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) keyExtractor.invoke(obj), (Comparable) keyExtractor.invoke(obj2));
    }
}
