/*
 * Reassigns transition names on two parallel view lists when run: for each index below count,
 * views[i] gets names[i] and targetViews[i] gets targetNames[i].
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionNameRestorer implements Runnable {
    public final int count;
    public final ArrayList names;
    public final ArrayList targetNames;
    public final ArrayList targetViews;
    public final ArrayList views;

    public TransitionNameRestorer(int count, ArrayList views, ArrayList names, ArrayList targetViews, ArrayList targetNames) {
        this.count = count;
        this.views = views;
        this.names = names;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // count alone bounds the loop, so all four lists need at least count entries or get throws
        // IndexOutOfBoundsException; a count of zero does nothing.
        for (int i = 0; i < this.count; i++) {
            View view = (View) this.views.get(i);
            String name = (String) this.names.get(i);
            ViewCompat.setTransitionName(view, name);
            ViewCompat.setTransitionName((View) this.targetViews.get(i), (String) this.targetNames.get(i));
        }
    }
}
