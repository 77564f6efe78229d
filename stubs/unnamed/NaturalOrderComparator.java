// Stand-in for the Kotlin stdlib's NaturalOrderComparator, which ReverseComparator in unnamed returns under this name.
package unnamed;

import java.util.Comparator;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class NaturalOrderComparator implements Comparator<Comparable<Object>> {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        return a.compareTo(b);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator) ReverseComparator.INSTANCE;
    }
}
