// Stand-in for the Compose runtime's source-information location entry (its line number, -1 when unknown), which a fragment in unnamed builds under a renamed name.
package unnamed;

public final class AxisRef {
    public final int lineNumber;

    public AxisRef(int lineNumber) {
        this.lineNumber = lineNumber;
    }
}
