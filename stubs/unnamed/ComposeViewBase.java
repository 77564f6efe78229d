// Stand-in for Compose ui's DrawChildContainer (the ViewGroup that holds layer views), which a fragment in unnamed extends under a renamed name.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class ComposeViewBase extends ViewGroup {
    public ComposeViewBase(Context context) {
        super(context);
    }

    /** Lays nothing out: the layer views are drawn by their owner, not placed by this group. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public void dispatchGetDisplayList() {
    }
}
