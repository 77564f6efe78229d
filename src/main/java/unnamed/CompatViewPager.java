/*
 * A ViewPager that exposes the protected setChildrenDrawingOrderEnabled so that callers outside
 * the subclass can switch on custom child drawing order.
 */
package unnamed;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class CompatViewPager extends ViewPager {
    public CompatViewPager(Context context) {
        super(context);
    }

    public void setChildrenDrawingOrderEnabledCompat(boolean enabled) {
        setChildrenDrawingOrderEnabled(enabled);
    }
}
