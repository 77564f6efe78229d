// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (a boxed int that IntBoxer creates).
package unnamed;

public final class IntWrapper {
    public final int value;

    public IntWrapper(int value) {
        this.value = value;
    }
}
