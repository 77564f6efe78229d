// Stand-in for Compose ui-text's TextRange (a packed start/end pair) in its boxed form, which a fragment in unnamed uses under a renamed name.
package unnamed;

public final class TextSelection {
    public final long packedValue;

    public TextSelection(long packedValue) {
        this.packedValue = packedValue;
    }

    /** Start in the high 32 bits, end in the low 32 bits. */
    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    public static String describe(long packedValue) {
        return "TextRange(" + (int) (packedValue >> 32) + ", " + (int) (packedValue & 0xFFFFFFFFL) + ')';
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextSelection && ((TextSelection) other).packedValue == this.packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        return describe(this.packedValue);
    }
}
