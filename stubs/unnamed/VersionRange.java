// Stand-in for androidx.window's extension version range (an inclusive start and end), named as a fragment in unnamed names it.
package unnamed;

public final class VersionRange {
    public final int start;
    public final int end;

    public VersionRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + "]";
    }
}
