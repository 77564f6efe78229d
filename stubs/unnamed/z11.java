// Stand-in for iText's awt HashCode builder under the shrunk name the iText fragments in unnamed use: a is the running hash, a(value) folds in a double.
package unnamed;

public final class z11 {
    public int a = 1;

    public z11 a(double value) {
        long bits = Double.doubleToLongBits(value);
        a = 31 * a + (int) (bits ^ (bits >>> 32));
        return this;
    }
}
