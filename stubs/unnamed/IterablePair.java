// Stand-in for the pair of iterables that ConcatenatedIterator in unnamed walks one after the other, under a renamed name.
package unnamed;

public final class IterablePair {
    public final Iterable<Object> first;
    public final Iterable<Object> second;

    public IterablePair(Iterable<Object> first, Iterable<Object> second) {
        this.first = first;
        this.second = second;
    }
}
