// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (a boxed int that IntBoxingFunction and MultiCaseFunction1 create).
package unnamed;

public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
