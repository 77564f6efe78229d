// Stand-in for a Compose pair of floats, which fragments in unnamed build and read under a renamed name.
package unnamed;

public final class FloatPair {
    public final float first;
    public final float second;

    public FloatPair(float first, float second) {
        this.first = first;
        this.second = second;
    }
}
