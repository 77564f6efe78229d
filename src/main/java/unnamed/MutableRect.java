/*
 * Float rectangle that can be clipped in place, shifted by a packed offset and printed.
 */
package unnamed;

public final class MutableRect {
    public float left = 0.0f;
    public float top = 0.0f;
    public float right = 0.0f;
    public float bottom = 0.0f;

    /**
     * Keeps only the overlap with the given edges. If there is no overlap, left ends at or past
     * right, or top at or past bottom, and isEmpty returns true.
     */
    public final void intersectWith(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    public final boolean isEmpty() {
        // A rectangle with zero width or zero height counts as empty.
        return this.left >= this.right | this.top >= this.bottom;
    }

    /**
     * The offset holds x's float bits in the high 32 bits and y's float bits in the low 32.
     */
    public final void offset(long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        this.left += x;
        this.top += y;
        this.right += x;
        this.bottom += y;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + ArrayUtils2.formatFloat(this.left) + ", " + ArrayUtils2.formatFloat(this.top) + ", " + ArrayUtils2.formatFloat(this.right) + ", " + ArrayUtils2.formatFloat(this.bottom) + ')';
    }
}
