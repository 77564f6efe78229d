/*
 * Orders Comparable values from largest to smallest through one shared instance.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public final class ReverseComparator implements Comparator {

    public static final ReverseComparator INSTANCE = new ReverseComparator();

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Reversing yields NaturalOrderComparator's shared instance rather than a wrapper around
        // this one.
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        Objects.requireNonNull(a);
        Objects.requireNonNull(b);

        // The arguments are swapped, so compare(1, 2) returns a positive value from 2.compareTo(1)
        // and 2 sorts first.
        return b.compareTo(a);
    }
}
