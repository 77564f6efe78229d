/*
 * Tracks view class names in two concurrent sets, one for visible and one for hidden. Each setter
 * adds a name to one set and removes it from the other, so a single call never leaves that name in
 * both. Subclasses supply onRefresh.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ViewVisibilityTracker {
    /**
     * CopyOnWriteArraySet allows reads from other threads without locking, and each write copies
     * the array.
     */
    public final CopyOnWriteArraySet visibleViews = new CopyOnWriteArraySet();

    public final CopyOnWriteArraySet hiddenViews = new CopyOnWriteArraySet();

    public abstract void onRefresh();

    public final void markVisible(final String viewName) {
        final CopyOnWriteArraySet visibleSet = visibleViews;
        visibleSet.add(viewName);
        // The add happens before the remove, so a concurrent reader can briefly see the name in
        // both sets.
        hiddenViews.remove(viewName);
    }

    public void setTextViewVisible(final boolean visible) {
        final String viewName = "android.widget.TextView";
        if (visible) {
            visibleViews.add(viewName);
            hiddenViews.remove(viewName);
        } else {
            visibleViews.remove(viewName);
            hiddenViews.add(viewName);
        }
    }

    public void setImageViewVisible(final boolean visible) {
        final String viewName = "android.widget.ImageView";
        if (visible) {
            visibleViews.add(viewName);
            hiddenViews.remove(viewName);
        } else {
            visibleViews.remove(viewName);
            hiddenViews.add(viewName);
        }
    }
}
