// Stand-in for androidx.lifecycle's findViewTreeLifecycleOwner(), which a fragment in unnamed calls under a renamed name.
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

public final class LifecycleOwnerLookup {
    private LifecycleOwnerLookup() {
    }

    /** The LifecycleOwner set on the view or its nearest ancestor, or null. */
    public static LifecycleOwner find(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }
}
