// Stand-in for kotlin.Pair, which a Compose fragment in unnamed names under a renamed name.
package unnamed;

public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
