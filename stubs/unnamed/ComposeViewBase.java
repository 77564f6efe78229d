// Stand-in for Compose ui's DrawChildContainer (the ViewGroup that holds layer views), which a fragment in unnamed extends under a renamed name.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class ComposeViewBase extends ViewGroup {
    public ComposeViewBase(Context context) {
        super(context);
        setClipChildren(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void dispatchGetDisplayList() {
    }
}
