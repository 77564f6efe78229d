/*
 * Compares objects in one of two ways chosen by kind: kind 0, shared as BY_BOUNDS, orders
 * LayoutItem values by their bounds, and any other kind compares the a fields of TableInfo.d
 * values through ComparatorUtils.compareValues. Arguments of another type throw
 * ClassCastException.
 */
package unnamed;

import androidx.room.util.TableInfo;

import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public static final MultiComparator BY_BOUNDS = new MultiComparator(0);
    public final int kind;

    public MultiComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                LayoutItem layoutItem = (LayoutItem) obj;
                LayoutItem layoutItem2 = (LayoutItem) obj2;
                BoundingBox bb1 = layoutItem.getBounds();
                BoundingBox bb2 = layoutItem2.getBounds();
                // Order is left, then top, then bottom, then right: with left 1 vs 1 and top 2 vs
                // 3 the result is negative and bottom and right are not read.
                int c = Float.compare(bb1.left, bb2.left);
                if (c == 0 && (c = Float.compare(bb1.top, bb2.top)) == 0 && (c = Float.compare(bb1.bottom, bb2.bottom)) == 0) {
                    c = Float.compare(bb1.right, bb2.right);
                }
                return c;
            default:
                return ComparatorUtils.compareValues(((TableInfo.d) obj).a, ((TableInfo.d) obj2).a);
        }
    }
}
