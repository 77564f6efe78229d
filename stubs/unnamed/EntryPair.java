// Stand-in for kotlin.Pair, which the fragments in unnamed build under a renamed name.
package unnamed;

public final class EntryPair<A, B> {
    public final A first;
    public final B second;

    public EntryPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
