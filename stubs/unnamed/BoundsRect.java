// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the bounds that BoundsHolder holds, DEFAULT being the empty rectangle).
package unnamed;

public final class BoundsRect {
    public static final BoundsRect DEFAULT = new BoundsRect(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public BoundsRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BoundsRect)) {
            return false;
        }
        BoundsRect r = (BoundsRect) o;
        return left == r.left && top == r.top && right == r.right && bottom == r.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "Bounds{" + left + ", " + top + ", " + right + ", " + bottom + '}';
    }
}
