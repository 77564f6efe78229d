// Stand-in for a small int-valued constant type of a library that Utils in unnamed creates (codes 1000, 1002, 1007, 1008)
// under a renamed name; the fragment reads nothing from it but the value it is built with.
package unnamed;

public final class IntTag {
    public final int value;

    public IntTag(int value) {
        this.value = value;
    }
}
